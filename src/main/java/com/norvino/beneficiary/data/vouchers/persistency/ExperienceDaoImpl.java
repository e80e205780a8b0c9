/*
 * Stores experience rows through Room. The constructor builds the SQL for each write once, and
 * each suspend method hands CoroutinesRoom a Callable that wraps a single adapter call in a
 * transaction. Every write adapter binds an ExperienceEntity to fourteen positional parameters. It
 * turns booleans into 1, 0 or NULL and hands components, restrictions, images and the
 * cancellable-until date to the two converter fields for their stored strings. The key is the
 * string experience_id, bound as given, and the update and delete adapters match rows on it.
 * upsert runs the interface's default body inside withTransaction.
 */
package com.norvino.beneficiary.data.vouchers.persistency;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvino.beneficiary.data.vouchers.legacy.persistency.converters.LegacyVouchersConverters;
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.ExperienceEntity;

import converters.JsonConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ExperienceDaoImpl implements ExperienceDao {
  /**
   * Turns the components list into the string for column 8 in every write bind; a null result is
   * stored as SQL NULL.
   */
  private final LegacyVouchersConverters converters = new LegacyVouchersConverters();

  /**
   * Despite its name, this converter also turns restrictions and images into strings, not only the
   * cancellable-until date; these fill columns 11, 13 and 14.
   */
  private final JsonConverters dateConverter = new JsonConverters();

  /**
   * Every method begins, marks and ends its transaction on this database around one adapter call.
   */
  private final RoomDatabase database;

  /**
   * Backs insert(); OR IGNORE skips a row that clashes with an existing key or unique column
   * instead of failing.
   */
  private final EntityInsertionAdapter<ExperienceEntity> insertOrIgnoreAdapter;

  /**
   * Backs delete(); only experience_id is bound, and the rest of the entity is not read.
   */
  private final EntityDeletionOrUpdateAdapter<ExperienceEntity> deleteAdapter;

  /**
   * Backs update(); it matches on experience_id and rewrites all fourteen columns from the entity.
   */
  private final EntityDeletionOrUpdateAdapter<ExperienceEntity> updateAdapter;

  public ExperienceDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // Insert-or-replace adapter; created but not kept.
    new EntityInsertionAdapter<ExperienceEntity>(__db) {
      @Override
      public String createQuery() {
        // Has the same fourteen columns and bind order as the kept insert below, and differs only
        // in OR REPLACE, which overwrites a clashing row.
        return "INSERT OR REPLACE INTO `experience` (`experience_id`,`experience_partner_id`,`experience_name`,`experience_description`,`experience_average_rating`,`experience_reviews_number`,`experience_is_reservable`,`experience_components`,`experience_people_number`,`experience_is_cancellable`,`experience_cancellable_until_date`,`experience_cancellable_days_until`,`experience_restrictions`,`experience_images`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ExperienceEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPartnerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPartnerId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getAverageRating() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getAverageRating());
        }
        if (entity.getReviewsNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getReviewsNumber());
        }
        final Integer _tmp;
        if (entity.isReservable() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isReservable() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final String _tmp_1 = converters.listOfLocalExperienceToString(entity.getComponents());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        if (entity.getPeopleNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPeopleNumber());
        }
        final Integer _tmp_2;
        if (entity.isCancellable() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isCancellable() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final String _tmp_3 = dateConverter.threetenToJson(entity.getCancellationUntilDate());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        if (entity.getCancellationDaysUntil() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getCancellationDaysUntil());
        }
        final String _tmp_4 = dateConverter.stringsToJson(entity.getRestrictions());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5 = dateConverter.imagesToJson(entity.getImages());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<ExperienceEntity>(__db) {
      @Override
      public String createQuery() {
        // experience_id is bound as given, with no nullif step, so a null id binds NULL into the
        // key column.
        return "INSERT OR IGNORE INTO `experience` (`experience_id`,`experience_partner_id`,`experience_name`,`experience_description`,`experience_average_rating`,`experience_reviews_number`,`experience_is_reservable`,`experience_components`,`experience_people_number`,`experience_is_cancellable`,`experience_cancellable_until_date`,`experience_cancellable_days_until`,`experience_restrictions`,`experience_images`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ExperienceEntity entity) {
        // Positions 1 to 14 follow the column order in createQuery; each nullable field binds NULL
        // when absent rather than a default value.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPartnerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPartnerId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getAverageRating() == null) {
          statement.bindNull(5);
        } else {
          // averageRating goes in as a double and reviewsNumber, next, as a long, following their
          // boxed Java types.
          statement.bindDouble(5, entity.getAverageRating());
        }
        if (entity.getReviewsNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getReviewsNumber());
        }
        // Booleans are stored three ways: null → NULL, true → 1, false → 0. The Integer step keeps
        // null distinct from false.
        final Integer _tmp;
        if (entity.isReservable() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isReservable() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        // A null string from the converter binds NULL, whether or not the components list itself
        // was null.
        final String _tmp_1 = converters.listOfLocalExperienceToString(entity.getComponents());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        if (entity.getPeopleNumber() == null) {
          statement.bindNull(9);
        } else {
          // peopleNumber is bound as text, unlike the numeric rating and review count.
          statement.bindString(9, entity.getPeopleNumber());
        }
        final Integer _tmp_2;
        if (entity.isCancellable() == null) {
          _tmp_2 = null;
        } else {
          // Uses the same three-way mapping as reservable, e.g. false → 0 in column 10.
          _tmp_2 = entity.isCancellable() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        // The cancellable-until date becomes a string through threetenToJson; a null result stores
        // NULL.
        final String _tmp_3 = dateConverter.threetenToJson(entity.getCancellationUntilDate());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        if (entity.getCancellationDaysUntil() == null) {
          statement.bindNull(12);
        } else {
          // cancellationDaysUntil goes in as a double rather than a long.
          statement.bindDouble(12, entity.getCancellationDaysUntil());
        }
        // Restrictions and images each become one string through the same converter object, each
        // mapping to NULL when the converter returns null.
        final String _tmp_4 = dateConverter.stringsToJson(entity.getRestrictions());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5 = dateConverter.imagesToJson(entity.getImages());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
      }
    };
    // Delete adapter; the one delete() uses.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ExperienceEntity>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and experience_id = NULL is never true in SQL, so deleting an
        // entity without an id removes no rows.
        return "DELETE FROM `experience` WHERE `experience_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ExperienceEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ExperienceEntity>(__db) {
      @Override
      public String createQuery() {
        // experience_id appears in both SET and WHERE, so bind supplies the id at positions 1 and
        // 15; an id that matches no row changes nothing.
        return "UPDATE OR ABORT `experience` SET `experience_id` = ?,`experience_partner_id` = ?,`experience_name` = ?,`experience_description` = ?,`experience_average_rating` = ?,`experience_reviews_number` = ?,`experience_is_reservable` = ?,`experience_components` = ?,`experience_people_number` = ?,`experience_is_cancellable` = ?,`experience_cancellable_until_date` = ?,`experience_cancellable_days_until` = ?,`experience_restrictions` = ?,`experience_images` = ? WHERE `experience_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ExperienceEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPartnerId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPartnerId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDescription());
        }
        if (entity.getAverageRating() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getAverageRating());
        }
        if (entity.getReviewsNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getReviewsNumber());
        }
        final Integer _tmp;
        if (entity.isReservable() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isReservable() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        final String _tmp_1 = converters.listOfLocalExperienceToString(entity.getComponents());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        if (entity.getPeopleNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPeopleNumber());
        }
        final Integer _tmp_2;
        if (entity.isCancellable() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isCancellable() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final String _tmp_3 = dateConverter.threetenToJson(entity.getCancellationUntilDate());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        if (entity.getCancellationDaysUntil() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getCancellationDaysUntil());
        }
        final String _tmp_4 = dateConverter.stringsToJson(entity.getRestrictions());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        final String _tmp_5 = dateConverter.imagesToJson(entity.getImages());
        if (_tmp_5 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_5);
        }
        // Position 15 feeds the WHERE clause with the same id as position 1; with a null id, no
        // row matches and the update changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getId());
        }
      }
    };
    // Delete-all statement; created but not kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM experience";
        return _query;
      }
    };
  }

  /**
   * Reports that no converter classes need to be supplied from outside; both converters used here
   * are built as fields.
   */
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ExperienceEntity entity, final Continuation<? super Long> continuation) {
    // Returns Object per the Kotlin suspend convention: either the boxed row id or a suspension
    // marker. The true flag makes Room run the Callable on its transaction executor.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Yields the rowid of the inserted row; under Android's SQLite, a row that OR IGNORE
          // skipped yields -1.
          final long _result = insertOrIgnoreAdapter.insertAndReturnId(entity);
          // If the insert throws, this line is skipped and endTransaction in finally rolls the
          // work back.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final ExperienceEntity entity, final Continuation<? super Integer> continuation) {
    // The interface's default upsert runs inside one transaction, as its @Transaction asks.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Integer>, Object>() {
      @Override
      public Object invoke(Continuation<? super Integer> __cont) {
        // This instance is passed as the receiver, so DAO calls made by the default body go
        // through this class's methods within the transaction opened here.
        return ExperienceDao.DefaultImpls.upsert(ExperienceDaoImpl.this, entity, __cont);
      }
    }, continuation);
  }

  @Override
  public Object update(final ExperienceEntity entity, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          // handle counts the rows whose experience_id matched. A constraint clash under OR ABORT
          // throws, which skips the success mark so the change rolls back.
          _total += updateAdapter.handle(entity);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ExperienceEntity entity, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          // Returns how many rows had the entity's experience_id, e.g. 0 when the row was already
          // gone or the id is null.
          _total += deleteAdapter.handle(entity);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
