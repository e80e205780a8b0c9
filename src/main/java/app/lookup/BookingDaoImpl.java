/*
 * Writes batches of booking entities into the `booking` table and reports a row id for each one.
 * findIds returns a Single that, once subscribed, opens a transaction on the shared RoomDatabase
 * and inserts every item through the kept INSERT OR REPLACE adapter. It marks the transaction
 * successful only after the whole list is written, and ends it in a finally block. The adapter's
 * bind copies each entity field into a positional parameter and turns null values into SQL NULL.
 * Dates and status go through the two converter objects held as fields.
 */
package app.lookup;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import converters.JsonConverters;
import app.voucher.model.VoucherJsonConverter;
import com.norvino.beneficiary.data.vouchers.legacy.persistency.converters.LegacyVouchersConverters;
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.BookingEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Instances keep the database and the converters for their whole life, so one instance can serve
 * any number of findIds calls.
 */
public final class BookingDaoImpl implements BookingIdLookup {

    /**
     * Used by bind to turn the start and end dates into strings for parameters 4 and 5.
     */
    private final JsonConverters __jsonConverters = new JsonConverters();

    /**
     * Used by bind to turn the booking status into the string stored in parameter 6.
     */
    private final LegacyVouchersConverters __converters = new LegacyVouchersConverters();

    /**
     * The same database is passed to the adapter, so the adapter's inserts run inside the
     * transaction that findIds opens on it.
     */
    private final RoomDatabase database;

    /** The REPLACE adapter, the one findIds writes through. */
    private final EntityInsertionAdapter<BookingEntity> insertionAdapter;

    // The converter and the adapters below, but for the first, are created but never kept.
    public BookingDaoImpl(final RoomDatabase database) {
        new VoucherJsonConverter();
        this.database = database;
        // Field initializers run before the constructor body, so both converter fields are already
        // set when bind first runs.
        this.insertionAdapter = new EntityInsertionAdapter<BookingEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement _statement,
                                             BookingEntity _entity) {
                // The id is a primitive long and is never null. The query wraps it in nullif(?,
                // 0), so an entity with id 0 is inserted with a NULL booking_id, while id 42 is
                // stored as 42.
                _statement.bindLong(1, _entity.getId());
                // Parameter indices are 1-based and must follow the column order in createQuery.
                // Moving a column in one place means moving it in the other.
                if (_entity.getVoucherCode() == null) {
                    _statement.bindNull(2);
                } else {
                    _statement.bindString(2, _entity.getVoucherCode());
                }
                if (_entity.getExperienceId() == null) {
                    _statement.bindNull(3);
                } else {
                    _statement.bindString(3, _entity.getExperienceId());
                }
                final String _tmp;
                // Whatever string the converter returns is stored as is. A null result becomes SQL
                // NULL rather than an error.
                _tmp = __jsonConverters.threetenToJson(_entity.getStartDate());
                if (_tmp == null) {
                    _statement.bindNull(4);
                } else {
                    _statement.bindString(4, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __jsonConverters.threetenToJson(_entity.getEndDate());
                if (_tmp_1 == null) {
                    _statement.bindNull(5);
                } else {
                    _statement.bindString(5, _tmp_1);
                }
                final String _tmp_2;
                // The status enum-like value is stored through the converter's string form. A null
                // result from the converter is written as NULL.
                _tmp_2 = __converters.bookingStatusToString(_entity.getStatus());
                if (_tmp_2 == null) {
                    _statement.bindNull(6);
                } else {
                    _statement.bindString(6, _tmp_2);
                }
                // The raw status string is written unchanged next to the converted status column,
                // so both can differ for the same row.
                if (_entity.getBookingRawStatus() == null) {
                    _statement.bindNull(7);
                } else {
                    _statement.bindString(7, _entity.getBookingRawStatus());
                }
            }

            @Override
            public String createQuery() {
                // On a conflict with an existing key, SQLite deletes the old row and inserts this
                // one, so a repeated booking_id overwrites instead of failing. The seven
                // placeholders match bind's indices 1 to 7.
                return "INSERT OR REPLACE INTO `booking` (`booking_id`,`booking_voucher_code`,`booking_experience_id`,`booking_start_date`,`booking_end_date`,`booking_status`,`booking_raw_status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        new EntityInsertionAdapter<BookingEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement _statement,
                                             BookingEntity _entity) {
                _statement.bindLong(1, _entity.getId());
                if (_entity.getVoucherCode() == null) {
                    _statement.bindNull(2);
                } else {
                    _statement.bindString(2, _entity.getVoucherCode());
                }
                if (_entity.getExperienceId() == null) {
                    _statement.bindNull(3);
                } else {
                    _statement.bindString(3, _entity.getExperienceId());
                }
                final String _tmp;
                _tmp = __jsonConverters.threetenToJson(_entity.getStartDate());
                if (_tmp == null) {
                    _statement.bindNull(4);
                } else {
                    _statement.bindString(4, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __jsonConverters.threetenToJson(_entity.getEndDate());
                if (_tmp_1 == null) {
                    _statement.bindNull(5);
                } else {
                    _statement.bindString(5, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __converters.bookingStatusToString(_entity.getStatus());
                if (_tmp_2 == null) {
                    _statement.bindNull(6);
                } else {
                    _statement.bindString(6, _tmp_2);
                }
                if (_entity.getBookingRawStatus() == null) {
                    _statement.bindNull(7);
                } else {
                    _statement.bindString(7, _entity.getBookingRawStatus());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `booking` (`booking_id`,`booking_voucher_code`,`booking_experience_id`,`booking_start_date`,`booking_end_date`,`booking_status`,`booking_raw_status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<BookingEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement _statement,
                                             BookingEntity _entity) {
                _statement.bindLong(1, _entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `booking` WHERE `booking_id` = ?";
            }
        };
        new EntityDeletionOrUpdateAdapter<BookingEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement _statement,
                                             BookingEntity _entity) {
                _statement.bindLong(1, _entity.getId());
                if (_entity.getVoucherCode() == null) {
                    _statement.bindNull(2);
                } else {
                    _statement.bindString(2, _entity.getVoucherCode());
                }
                if (_entity.getExperienceId() == null) {
                    _statement.bindNull(3);
                } else {
                    _statement.bindString(3, _entity.getExperienceId());
                }
                final String _tmp;
                _tmp = __jsonConverters.threetenToJson(_entity.getStartDate());
                if (_tmp == null) {
                    _statement.bindNull(4);
                } else {
                    _statement.bindString(4, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __jsonConverters.threetenToJson(_entity.getEndDate());
                if (_tmp_1 == null) {
                    _statement.bindNull(5);
                } else {
                    _statement.bindString(5, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = __converters.bookingStatusToString(_entity.getStatus());
                if (_tmp_2 == null) {
                    _statement.bindNull(6);
                } else {
                    _statement.bindString(6, _tmp_2);
                }
                if (_entity.getBookingRawStatus() == null) {
                    _statement.bindNull(7);
                } else {
                    _statement.bindString(7, _entity.getBookingRawStatus());
                }
                _statement.bindLong(8, _entity.getId());
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `booking` SET `booking_id` = ?,`booking_voucher_code` = ?,`booking_experience_id` = ?,`booking_start_date` = ?,`booking_end_date` = ?,`booking_status` = ?,`booking_raw_status` = ? WHERE `booking_id` = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM booking";
            }
        };
    }

    /**
     * Returns an empty list, so callers need supply no converter classes. The converters this
     * class needs are built in its own field initializers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Nothing runs until the returned Single is subscribed, and the work runs again on each new
     * subscription. The thread is chosen by the subscriber's scheduler. The items list is read
     * only at that point, so changes made to it earlier are seen. An empty list gives an empty id
     * list.
     */
    @Override
    public Single<List<Long>> findIds(final List<? extends BookingEntity> items) {
        // Same as the product lookup: the whole batch is written in one transaction and the row
        // ids come back in input order.
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // This call sits before the try, so if it throws, endTransaction is never called
                // on a transaction that never began.
                database.beginTransaction();
                try {
                    // Any insert that throws stops the loop, skips setTransactionSuccessful and
                    // makes the Single emit the error.
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
                    // This is reached only after every item is inserted. Without it,
                    // endTransaction would roll back the whole batch.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    // This runs on success and on failure alike, so the transaction is always
                    // closed and rolled back unless it was marked successful.
                    database.endTransaction();
                }
            }
        });
    }
}
