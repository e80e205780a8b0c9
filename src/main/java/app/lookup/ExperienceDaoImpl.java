/*
 * Writes batches of experience entities into the `experience` table and reports a row id for each
 * one. findIds returns a Single that, once subscribed, runs the kept INSERT OR REPLACE adapter
 * over the whole list inside a single transaction on the shared RoomDatabase. The transaction is
 * committed only after every row is inserted. The adapter's bind fills fourteen positional
 * parameters in column order. Nullable text and numbers become SQL NULL, nullable booleans become
 * 1, 0 or NULL, and dates, component lists, restriction lists and image lists are first turned
 * into strings by the two converter fields.
 */
package app.lookup;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import converters.JsonConverters;
import com.norvino.beneficiary.data.vouchers.legacy.persistency.converters.LegacyVouchersConverters;
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.ExperienceEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * One instance can serve many findIds calls, because the database, the converters and the adapter
 * are all set once in the constructor and never changed.
 */
public final class ExperienceDaoImpl implements ExperienceIdLookup {

    /**
     * Used only by bind to turn the component list into the string stored in parameter 8.
     */
    private final LegacyVouchersConverters __converters = new LegacyVouchersConverters();

    /**
     * Used by bind for three columns: the cancellation date (11), the restrictions (13) and the
     * images (14).
     */
    private final JsonConverters __jsonConverters = new JsonConverters();

    /**
     * The adapter is built on this same database, so its inserts join the transaction that findIds
     * opens here.
     */
    private final RoomDatabase database;

    /** The REPLACE adapter, the one findIds writes through. */
    private final EntityInsertionAdapter<ExperienceEntity> insertionAdapter;

    // Only the first (REPLACE) adapter is kept; the others are created but never kept.
    public ExperienceDaoImpl(final RoomDatabase database) {
        // The converter fields are already set by their initializers at this point, so the bind
        // method below can rely on them.
        this.database = database;
        // Parameter numbers in bind follow the column list in createQuery one to one. Adding or
        // moving a column means changing both and keeping the count of placeholders equal to the
        // highest index bound.
        this.insertionAdapter = new EntityInsertionAdapter<ExperienceEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement _statement,
                                             ExperienceEntity _entity) {
                // The id is a nullable string, so a null id is bound as NULL instead of being
                // replaced by a default.
                if (_entity.getId() == null) {
                    _statement.bindNull(1);
                } else {
                    _statement.bindString(1, _entity.getId());
                }
                if (_entity.getPartnerId() == null) {
                    _statement.bindNull(2);
                } else {
                    _statement.bindString(2, _entity.getPartnerId());
                }
                if (_entity.getName() == null) {
                    _statement.bindNull(3);
                } else {
                    _statement.bindString(3, _entity.getName());
                }
                if (_entity.getDescription() == null) {
                    _statement.bindNull(4);
                } else {
                    _statement.bindString(4, _entity.getDescription());
                }
                // A non-null rating is unboxed and stored as a REAL, so 4.5 is written as 4.5. A
                // null rating stays NULL instead of becoming 0.
                if (_entity.getAverageRating() == null) {
                    _statement.bindNull(5);
                } else {
                    _statement.bindDouble(5, _entity.getAverageRating());
                }
                // The review count is unboxed and bound as an integer. NULL keeps "no count" apart
                // from a count of 0.
                if (_entity.getReviewsNumber() == null) {
                    _statement.bindNull(6);
                } else {
                    _statement.bindLong(6, _entity.getReviewsNumber());
                }
                // The nullable Boolean becomes a three-way value: true gives 1, false gives 0, and
                // null gives NULL. All three states stay separate in the column.
                final Integer _tmp;
                if (_entity.isReservable() == null) {
                    _tmp = null;
                } else {
                    // isReservable() is called a second time here. A non-null answer from the
                    // first call is assumed to still hold.
                    _tmp = _entity.isReservable() ? 1 : 0;
                }
                if (_tmp == null) {
                    _statement.bindNull(7);
                } else {
                    _statement.bindLong(7, _tmp);
                }
                final String _tmp_1;
                // The component list is stored as one string built by the converter. A null result
                // from it becomes NULL in column 8.
                _tmp_1 = __converters.listOfLocalExperienceToString(_entity.getComponents());
                if (_tmp_1 == null) {
                    _statement.bindNull(8);
                } else {
                    _statement.bindString(8, _tmp_1);
                }
                // The people number is a string in the entity and is stored as text without any
                // parsing.
                if (_entity.getPeopleNumber() == null) {
                    _statement.bindNull(9);
                } else {
                    _statement.bindString(9, _entity.getPeopleNumber());
                }
                // This follows the same three-way mapping as the reservable flag: true gives 1,
                // false gives 0, and null gives NULL in column 10.
                final Integer _tmp_2;
                if (_entity.isCancellable() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _entity.isCancellable() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    _statement.bindNull(10);
                } else {
                    _statement.bindLong(10, _tmp_2);
                }
                final String _tmp_3;
                // The cancellation date goes through the same date-to-string call that the booking
                // table uses for its dates. A null result is written as NULL.
                _tmp_3 = __jsonConverters.threetenToJson(_entity.getCancellationUntilDate());
                if (_tmp_3 == null) {
                    _statement.bindNull(11);
                } else {
                    _statement.bindString(11, _tmp_3);
                }
                // The days-until value is bound as a REAL, so a fractional value such as 1.5 keeps
                // its fraction.
                if (_entity.getCancellationDaysUntil() == null) {
                    _statement.bindNull(12);
                } else {
                    _statement.bindDouble(12, _entity.getCancellationDaysUntil());
                }
                final String _tmp_4;
                // The restriction strings are packed into a single string value. Whether an empty
                // list gives a string or null depends on the converter, and only null becomes SQL
                // NULL.
                _tmp_4 = __jsonConverters.stringsToJson(_entity.getRestrictions());
                if (_tmp_4 == null) {
                    _statement.bindNull(13);
                } else {
                    _statement.bindString(13, _tmp_4);
                }
                final String _tmp_5;
                // The images are packed into one string for column 14. This is the last parameter,
                // matching the fourteenth placeholder.
                _tmp_5 = __jsonConverters.imagesToJson(_entity.getImages());
                if (_tmp_5 == null) {
                    _statement.bindNull(14);
                } else {
                    _statement.bindString(14, _tmp_5);
                }
            }

            @Override
            public String createQuery() {
                // On a key conflict, SQLite deletes the old row and inserts the new one, so
                // writing an experience again with the same id replaces it. Unlike the booking
                // insert, the id is bound directly with no nullif.
                return "INSERT OR REPLACE INTO `experience` (`experience_id`,`experience_partner_id`,`experience_name`,`experience_description`,`experience_average_rating`,`experience_reviews_number`,`experience_is_reservable`,`experience_components`,`experience_people_number`,`experience_is_cancellable`,`experience_cancellable_until_date`,`experience_cancellable_days_until`,`experience_restrictions`,`experience_images`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new EntityInsertionAdapter<ExperienceEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement _statement,
                                             ExperienceEntity _entity) {
                if (_entity.getId() == null) {
                    _statement.bindNull(1);
                } else {
                    _statement.bindString(1, _entity.getId());
                }
                if (_entity.getPartnerId() == null) {
                    _statement.bindNull(2);
                } else {
                    _statement.bindString(2, _entity.getPartnerId());
                }
                if (_entity.getName() == null) {
                    _statement.bindNull(3);
                } else {
                    _statement.bindString(3, _entity.getName());
                }
                if (_entity.getDescription() == null) {
                    _statement.bindNull(4);
                } else {
                    _statement.bindString(4, _entity.getDescription());
                }
                if (_entity.getAverageRating() == null) {
                    _statement.bindNull(5);
                } else {
                    _statement.bindDouble(5, _entity.getAverageRating());
                }
                if (_entity.getReviewsNumber() == null) {
                    _statement.bindNull(6);
                } else {
                    _statement.bindLong(6, _entity.getReviewsNumber());
                }
                final Integer _tmp;
                if (_entity.isReservable() == null) {
                    _tmp = null;
                } else {
                    _tmp = _entity.isReservable() ? 1 : 0;
                }
                if (_tmp == null) {
                    _statement.bindNull(7);
                } else {
                    _statement.bindLong(7, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __converters.listOfLocalExperienceToString(_entity.getComponents());
                if (_tmp_1 == null) {
                    _statement.bindNull(8);
                } else {
                    _statement.bindString(8, _tmp_1);
                }
                if (_entity.getPeopleNumber() == null) {
                    _statement.bindNull(9);
                } else {
                    _statement.bindString(9, _entity.getPeopleNumber());
                }
                final Integer _tmp_2;
                if (_entity.isCancellable() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _entity.isCancellable() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    _statement.bindNull(10);
                } else {
                    _statement.bindLong(10, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __jsonConverters.threetenToJson(_entity.getCancellationUntilDate());
                if (_tmp_3 == null) {
                    _statement.bindNull(11);
                } else {
                    _statement.bindString(11, _tmp_3);
                }
                if (_entity.getCancellationDaysUntil() == null) {
                    _statement.bindNull(12);
                } else {
                    _statement.bindDouble(12, _entity.getCancellationDaysUntil());
                }
                final String _tmp_4;
                _tmp_4 = __jsonConverters.stringsToJson(_entity.getRestrictions());
                if (_tmp_4 == null) {
                    _statement.bindNull(13);
                } else {
                    _statement.bindString(13, _tmp_4);
                }
                final String _tmp_5;
                _tmp_5 = __jsonConverters.imagesToJson(_entity.getImages());
                if (_tmp_5 == null) {
                    _statement.bindNull(14);
                } else {
                    _statement.bindString(14, _tmp_5);
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `experience` (`experience_id`,`experience_partner_id`,`experience_name`,`experience_description`,`experience_average_rating`,`experience_reviews_number`,`experience_is_reservable`,`experience_components`,`experience_people_number`,`experience_is_cancellable`,`experience_cancellable_until_date`,`experience_cancellable_days_until`,`experience_restrictions`,`experience_images`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<ExperienceEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement _statement,
                                             ExperienceEntity _entity) {
                if (_entity.getId() == null) {
                    _statement.bindNull(1);
                } else {
                    _statement.bindString(1, _entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `experience` WHERE `experience_id` = ?";
            }
        };
        new EntityDeletionOrUpdateAdapter<ExperienceEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement _statement,
                                             ExperienceEntity _entity) {
                if (_entity.getId() == null) {
                    _statement.bindNull(1);
                } else {
                    _statement.bindString(1, _entity.getId());
                }
                if (_entity.getPartnerId() == null) {
                    _statement.bindNull(2);
                } else {
                    _statement.bindString(2, _entity.getPartnerId());
                }
                if (_entity.getName() == null) {
                    _statement.bindNull(3);
                } else {
                    _statement.bindString(3, _entity.getName());
                }
                if (_entity.getDescription() == null) {
                    _statement.bindNull(4);
                } else {
                    _statement.bindString(4, _entity.getDescription());
                }
                if (_entity.getAverageRating() == null) {
                    _statement.bindNull(5);
                } else {
                    _statement.bindDouble(5, _entity.getAverageRating());
                }
                if (_entity.getReviewsNumber() == null) {
                    _statement.bindNull(6);
                } else {
                    _statement.bindLong(6, _entity.getReviewsNumber());
                }
                final Integer _tmp;
                if (_entity.isReservable() == null) {
                    _tmp = null;
                } else {
                    _tmp = _entity.isReservable() ? 1 : 0;
                }
                if (_tmp == null) {
                    _statement.bindNull(7);
                } else {
                    _statement.bindLong(7, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __converters.listOfLocalExperienceToString(_entity.getComponents());
                if (_tmp_1 == null) {
                    _statement.bindNull(8);
                } else {
                    _statement.bindString(8, _tmp_1);
                }
                if (_entity.getPeopleNumber() == null) {
                    _statement.bindNull(9);
                } else {
                    _statement.bindString(9, _entity.getPeopleNumber());
                }
                final Integer _tmp_2;
                if (_entity.isCancellable() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _entity.isCancellable() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    _statement.bindNull(10);
                } else {
                    _statement.bindLong(10, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __jsonConverters.threetenToJson(_entity.getCancellationUntilDate());
                if (_tmp_3 == null) {
                    _statement.bindNull(11);
                } else {
                    _statement.bindString(11, _tmp_3);
                }
                if (_entity.getCancellationDaysUntil() == null) {
                    _statement.bindNull(12);
                } else {
                    _statement.bindDouble(12, _entity.getCancellationDaysUntil());
                }
                final String _tmp_4;
                _tmp_4 = __jsonConverters.stringsToJson(_entity.getRestrictions());
                if (_tmp_4 == null) {
                    _statement.bindNull(13);
                } else {
                    _statement.bindString(13, _tmp_4);
                }
                final String _tmp_5;
                _tmp_5 = __jsonConverters.imagesToJson(_entity.getImages());
                if (_tmp_5 == null) {
                    _statement.bindNull(14);
                } else {
                    _statement.bindString(14, _tmp_5);
                }
                if (_entity.getId() == null) {
                    _statement.bindNull(15);
                } else {
                    _statement.bindString(15, _entity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `experience` SET `experience_id` = ?,`experience_partner_id` = ?,`experience_name` = ?,`experience_description` = ?,`experience_average_rating` = ?,`experience_reviews_number` = ?,`experience_is_reservable` = ?,`experience_components` = ?,`experience_people_number` = ?,`experience_is_cancellable` = ?,`experience_cancellable_until_date` = ?,`experience_cancellable_days_until` = ?,`experience_restrictions` = ?,`experience_images` = ? WHERE `experience_id` = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM experience";
            }
        };
    }

    /**
     * Returns an empty list, so no converter classes have to be supplied. This class creates its
     * own converters in field initializers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The work is deferred until subscription and runs again on each subscription. The Long values
     * are the row ids reported by each insert, not the string experience ids, and there is one per
     * item in input order. An empty list yields an empty result.
     */
    @Override
    public Single<List<Long>> findIds(final List<? extends ExperienceEntity> items) {
        // Same as the product lookup: the whole batch is written in one transaction and the row
        // ids come back in input order.
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // This call is placed before the try, so a failure to begin never leads to an
                // unmatched endTransaction.
                database.beginTransaction();
                try {
                    // If any row fails, for example on a constraint that REPLACE does not resolve,
                    // the exception leaves the loop early and the Single emits it.
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
                    // Reached only after every row is written. Skipping this line would make
                    // endTransaction discard all the inserts.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    // The finally block closes the transaction on both paths. If the batch was not
                    // marked successful, all its rows are rolled back together.
                    database.endTransaction();
                }
            }
        });
    }
}
