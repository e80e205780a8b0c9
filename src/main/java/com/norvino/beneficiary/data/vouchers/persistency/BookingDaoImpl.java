/*
 * Stores booking rows through Room. The constructor builds the SQL for each write once, and each
 * suspend method hands a Callable to CoroutinesRoom, which runs it on Room's transaction executor.
 * Write adapters bind a BookingEntity to seven positional parameters, using the two converter
 * fields to turn dates and status into strings. Each method begins a transaction, runs one adapter
 * or shared statement, marks success and ends the transaction in finally, so an exception rolls
 * the write back. upsert instead runs the interface's default body inside withTransaction.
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
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.BookingEntity;

import converters.JsonConverters;
import app.voucher.model.VoucherJsonConverter;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class BookingDaoImpl implements BookingDao {
  /**
   * Used by every bind method below to turn the start and end dates into strings; a null result is
   * stored as SQL NULL.
   */
  private final JsonConverters dateConverter = new JsonConverters();

  /**
   * Turns the booking status into its stored string in each bind; a null result becomes SQL NULL
   * in column 6.
   */
  private final LegacyVouchersConverters converters = new LegacyVouchersConverters();

  /**
   * Every method begins, marks and ends its transaction on this database around its single write.
   */
  private final RoomDatabase database;

  /**
   * Backs insert(); OR IGNORE skips a row that clashes with an existing key or unique column
   * instead of overwriting it or failing.
   */
  private final EntityInsertionAdapter<BookingEntity> insertOrIgnoreAdapter;

  private final EntityDeletionOrUpdateAdapter<BookingEntity> deleteAdapter;

  /**
   * Backs update(); the row is matched by booking_id and every column, the id included, is
   * rewritten from the entity.
   */
  private final EntityDeletionOrUpdateAdapter<BookingEntity> updateAdapter;

  /**
   * Backs deleteByCode(); a shared statement is compiled once and handed out through acquire and
   * release, so each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement deleteByVoucherCodeStatement;

  public BookingDaoImpl(final RoomDatabase __db) {
    // Created for its constructor only; the instance is not kept.
    new VoucherJsonConverter();
    this.database = __db;
    // Insert-or-replace adapter; created but not kept.
    new EntityInsertionAdapter<BookingEntity>(__db) {
      @Override
      public String createQuery() {
        // Has the same seven columns and bind order as the kept insert below, and differs only in
        // OR REPLACE, which overwrites a clashing row.
        return "INSERT OR REPLACE INTO `booking` (`booking_id`,`booking_voucher_code`,`booking_experience_id`,`booking_start_date`,`booking_end_date`,`booking_status`,`booking_raw_status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BookingEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getVoucherCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVoucherCode());
        }
        if (entity.getExperienceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getExperienceId());
        }
        final String _tmp = dateConverter.threetenToJson(entity.getStartDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = dateConverter.threetenToJson(entity.getEndDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = converters.bookingStatusToString(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        if (entity.getBookingRawStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBookingRawStatus());
        }
      }
    };
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<BookingEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL and any other id unchanged, e.g. 0 → NULL, 17 → 17, so
        // an entity with id 0 never writes 0 into booking_id.
        return "INSERT OR IGNORE INTO `booking` (`booking_id`,`booking_voucher_code`,`booking_experience_id`,`booking_start_date`,`booking_end_date`,`booking_status`,`booking_raw_status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BookingEntity entity) {
        // Parameter positions follow the column order in createQuery; each nullable field binds
        // NULL rather than a string when it is absent.
        statement.bindLong(1, entity.getId());
        if (entity.getVoucherCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVoucherCode());
        }
        if (entity.getExperienceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getExperienceId());
        }
        final String _tmp = dateConverter.threetenToJson(entity.getStartDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = dateConverter.threetenToJson(entity.getEndDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = converters.bookingStatusToString(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        if (entity.getBookingRawStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBookingRawStatus());
        }
      }
    };
    // Delete adapter; the one delete() uses.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BookingEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `booking` WHERE `booking_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BookingEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<BookingEntity>(__db) {
      @Override
      public String createQuery() {
        // booking_id appears in both SET and WHERE, so bind supplies the id twice; an id that
        // matches no row updates nothing.
        return "UPDATE OR ABORT `booking` SET `booking_id` = ?,`booking_voucher_code` = ?,`booking_experience_id` = ?,`booking_start_date` = ?,`booking_end_date` = ?,`booking_status` = ?,`booking_raw_status` = ? WHERE `booking_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final BookingEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getVoucherCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getVoucherCode());
        }
        if (entity.getExperienceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getExperienceId());
        }
        final String _tmp = dateConverter.threetenToJson(entity.getStartDate());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        final String _tmp_1 = dateConverter.threetenToJson(entity.getEndDate());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_1);
        }
        final String _tmp_2 = converters.bookingStatusToString(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        if (entity.getBookingRawStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBookingRawStatus());
        }
        // Position 8 feeds the WHERE clause and carries the same id as position 1.
        statement.bindLong(8, entity.getId());
      }
    };
    this.deleteByVoucherCodeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null voucher code makes this compare NULL = NULL, which SQL never treats as true, so
        // it deletes no rows.
        final String _query = "DELETE FROM booking WHERE booking_voucher_code = ?";
        return _query;
      }
    };
    // Delete-all statement; created but not kept.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM booking";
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
  public Object insert(final BookingEntity entity, final Continuation<? super Long> continuation) {
    // Returns Object per the Kotlin suspend convention: either the boxed row id or a suspension
    // marker. The true flag makes Room run the Callable on its transaction executor.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // Gives the id of the new row; under Android's SQLite, an insert that OR IGNORE skipped
          // yields -1 instead.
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
  public Object upsert(final BookingEntity entity, final Continuation<? super Integer> continuation) {
    // The interface's default upsert runs inside one transaction, as its @Transaction asks.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Integer>, Object>() {
      @Override
      public Object invoke(Continuation<? super Integer> __cont) {
        // This instance is passed as the receiver, so DAO calls made by the default body go
        // through this class's methods within the transaction opened here.
        return BookingDao.DefaultImpls.upsert(BookingDaoImpl.this, entity, __cont);
      }
    }, continuation);
  }

  @Override
  public Object update(final BookingEntity entity, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          // handle returns the number of rows whose booking_id matched. A constraint clash under
          // OR ABORT throws, which skips the success mark so the change rolls back.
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
  public Object deleteByCode(final String voucherCode, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before binding and released in finally after endTransaction,
        // so it returns to the shared pool even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteByVoucherCodeStatement.acquire();
        int _argIndex = 1;
        if (voucherCode == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, voucherCode);
        }
        database.beginTransaction();
        try {
          // Counts the rows whose voucher code matched, e.g. 0 when none did or when voucherCode
          // is null.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          deleteByVoucherCodeStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final BookingEntity entity, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          // Returns how many rows had the entity's booking_id; only the id is read from the
          // entity, so its other fields may differ from the stored row.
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
