/*
 * Stores and reads user profile rows in the `user` table: email, country code, names, phone number
 * and billing address, all as text. The constructor builds statement adapters tied to the one
 * database object, and each suspending write runs its adapter inside an explicit begin/commit/end
 * transaction through CoroutinesRoom.execute. Reads take a pooled RoomSQLiteQuery, walk a cursor
 * and free both in a finally block. The email column is the match key for delete, update and
 * findByEmail. upsert hands its work to the interface's default body inside withTransaction, so
 * the calls that body makes share one transaction.
 */
package com.norvino.beneficiary.data.user.persistency;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDaoImpl implements UserDao {
  /**
   * Shared by every adapter, statement and call below; each transaction is begun and ended on this
   * object.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert; because it uses INSERT OR IGNORE, a row that conflicts with an existing one is
   * skipped rather than overwritten.
   */
  private final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  /**
   * Backs delete; matches rows only by email, so the other fields of the passed entity do not
   * affect which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  /**
   * Backs update; rewrites every column of the row whose email equals the entity's email.
   */
  private final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  /**
   * One compiled statement reused across deleteAll calls; each call must acquire it and release it
   * when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the adapters and the shared statement; no SQL runs until a DAO method is called.
   */
  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Replace-insert adapter is built but not kept
    new EntityInsertionAdapter<UserEntity>(__db) {
      // Uses INSERT OR REPLACE, so a conflicting row would be deleted and rewritten instead of
      // kept.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`user_email`,`user_country_code`,`user_first_name`,`user_last_name`,`user_phone_number`,`user_billing_first_name`,`user_billing_last_name`,`user_billing_address_one`,`user_billing_address_two`,`user_billing_city`,`user_billing_postal_code`,`user_billing_country_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserEntity value) {
        if (value.getEmail() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getEmail());
        }
        if (value.getCountryCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCountryCode());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLastName());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhoneNumber());
        }
        if (value.getBillingFirstName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBillingFirstName());
        }
        if (value.getBillingLastName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getBillingLastName());
        }
        if (value.getBillingAddressOne() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getBillingAddressOne());
        }
        if (value.getBillingAddressTwo() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getBillingAddressTwo());
        }
        if (value.getBillingCity() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getBillingCity());
        }
        if (value.getBillingPostalCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getBillingPostalCode());
        }
        if (value.getBillingCountryCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getBillingCountryCode());
        }
      }
    };
    // Assigned to the field that insert uses.
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // On a conflict SQLite skips the row, and Android then reports the insert id as -1 rather
        // than a row id.
        return "INSERT OR IGNORE INTO `user` (`user_email`,`user_country_code`,`user_first_name`,`user_last_name`,`user_phone_number`,`user_billing_first_name`,`user_billing_last_name`,`user_billing_address_one`,`user_billing_address_two`,`user_billing_city`,`user_billing_postal_code`,`user_billing_country_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserEntity value) {
        if (value.getEmail() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getEmail());
        }
        if (value.getCountryCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCountryCode());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLastName());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhoneNumber());
        }
        if (value.getBillingFirstName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBillingFirstName());
        }
        if (value.getBillingLastName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getBillingLastName());
        }
        if (value.getBillingAddressOne() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getBillingAddressOne());
        }
        if (value.getBillingAddressTwo() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getBillingAddressTwo());
        }
        if (value.getBillingCity() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getBillingCity());
        }
        if (value.getBillingPostalCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getBillingPostalCode());
        }
        if (value.getBillingCountryCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getBillingCountryCode());
        }
      }
    };
    // Deletion adapter is built but not kept
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // With a null email the bound NULL never satisfies `=` in SQL, so no row is deleted and
        // the count is 0.
        return "DELETE FROM `user` WHERE `user_email` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserEntity value) {
        if (value.getEmail() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getEmail());
        }
      }
    };
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict stop this statement and raise an error, which skips
        // setTransactionSuccessful in update and rolls the change back.
        return "UPDATE OR ABORT `user` SET `user_email` = ?,`user_country_code` = ?,`user_first_name` = ?,`user_last_name` = ?,`user_phone_number` = ?,`user_billing_first_name` = ?,`user_billing_last_name` = ?,`user_billing_address_one` = ?,`user_billing_address_two` = ?,`user_billing_city` = ?,`user_billing_postal_code` = ?,`user_billing_country_code` = ? WHERE `user_email` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, UserEntity value) {
        if (value.getEmail() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getEmail());
        }
        if (value.getCountryCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCountryCode());
        }
        if (value.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getFirstName());
        }
        if (value.getLastName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getLastName());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhoneNumber());
        }
        if (value.getBillingFirstName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBillingFirstName());
        }
        if (value.getBillingLastName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getBillingLastName());
        }
        if (value.getBillingAddressOne() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getBillingAddressOne());
        }
        if (value.getBillingAddressTwo() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getBillingAddressTwo());
        }
        if (value.getBillingCity() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getBillingCity());
        }
        if (value.getBillingPostalCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getBillingPostalCode());
        }
        if (value.getBillingCountryCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getBillingCountryCode());
        }
        // Placeholder 13 takes the same email as placeholder 1, so the update can only rewrite the
        // row that already has this email and never changes the email itself; a null email matches
        // no row and updates 0.
        if (value.getEmail() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getEmail());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
  }

  /**
   * Every column maps to a String, so no type converters are needed and the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Object insert(final UserEntity user, Continuation<? super Long> continuation) {
    // The true flag marks the block as a transaction, so it runs on the database's transaction
    // path.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the insert back.
        __db.beginTransaction();
        try {
          // Returns the new row id, or -1 when OR IGNORE skipped the row because it conflicted.
          final Long _result = __insertionAdapterOfUserEntity.insertAndReturnId(user);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final UserEntity user, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns how many rows changed: 1 when a row with this email exists, 0 when none
          // does.
          int _total = 0;
          _total +=__updateAdapterOfUserEntity.handle(user);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findByEmail(String email, Continuation<? super UserEntity> continuation) {
    // LIMIT 1 stops after the first match, so at most one entity is built.
    final String _sql = "SELECT * FROM user WHERE user_email = ? LIMIT 1";
    // Takes a query object with one argument slot from a shared pool; it goes back to the pool
    // through release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // Passed to execute so that cancelling the calling coroutine can cancel the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found once by name before reading; a missing column throws
          // instead of reading the wrong one.
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_email");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_country_code");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_last_name");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "user_phone_number");
          final int _cursorIndexOfBillingFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_billing_first_name");
          final int _cursorIndexOfBillingLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_billing_last_name");
          final int _cursorIndexOfBillingAddressOne = CursorUtil.getColumnIndexOrThrow(_cursor, "user_billing_address_one");
          final int _cursorIndexOfBillingAddressTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_billing_address_two");
          final int _cursorIndexOfBillingCity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_billing_city");
          final int _cursorIndexOfBillingPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_billing_postal_code");
          final int _cursorIndexOfBillingCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_billing_country_code");
          final UserEntity _result;
          // moveToFirst is false when no row matched, and the method then returns null rather than
          // throwing.
          if(_cursor.moveToFirst()) {
            final String _tmpEmail;
            // Each column is checked with isNull first, so a NULL cell gives a null field instead
            // of whatever getString would return for it.
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpCountryCode;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmpCountryCode = null;
            } else {
              _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final String _tmpBillingFirstName;
            if (_cursor.isNull(_cursorIndexOfBillingFirstName)) {
              _tmpBillingFirstName = null;
            } else {
              _tmpBillingFirstName = _cursor.getString(_cursorIndexOfBillingFirstName);
            }
            final String _tmpBillingLastName;
            if (_cursor.isNull(_cursorIndexOfBillingLastName)) {
              _tmpBillingLastName = null;
            } else {
              _tmpBillingLastName = _cursor.getString(_cursorIndexOfBillingLastName);
            }
            final String _tmpBillingAddressOne;
            if (_cursor.isNull(_cursorIndexOfBillingAddressOne)) {
              _tmpBillingAddressOne = null;
            } else {
              _tmpBillingAddressOne = _cursor.getString(_cursorIndexOfBillingAddressOne);
            }
            final String _tmpBillingAddressTwo;
            if (_cursor.isNull(_cursorIndexOfBillingAddressTwo)) {
              _tmpBillingAddressTwo = null;
            } else {
              _tmpBillingAddressTwo = _cursor.getString(_cursorIndexOfBillingAddressTwo);
            }
            final String _tmpBillingCity;
            if (_cursor.isNull(_cursorIndexOfBillingCity)) {
              _tmpBillingCity = null;
            } else {
              _tmpBillingCity = _cursor.getString(_cursorIndexOfBillingCity);
            }
            final String _tmpBillingPostalCode;
            if (_cursor.isNull(_cursorIndexOfBillingPostalCode)) {
              _tmpBillingPostalCode = null;
            } else {
              _tmpBillingPostalCode = _cursor.getString(_cursorIndexOfBillingPostalCode);
            }
            final String _tmpBillingCountryCode;
            if (_cursor.isNull(_cursorIndexOfBillingCountryCode)) {
              _tmpBillingCountryCode = null;
            } else {
              _tmpBillingCountryCode = _cursor.getString(_cursorIndexOfBillingCountryCode);
            }
            // Arguments are passed in the same order as the table's columns, email first and
            // billing country code last.
            _result = new UserEntity(_tmpEmail,_tmpCountryCode,_tmpFirstName,_tmpLastName,_tmpPhoneNumber,_tmpBillingFirstName,_tmpBillingLastName,_tmpBillingAddressOne,_tmpBillingAddressTwo,_tmpBillingCity,_tmpBillingPostalCode,_tmpBillingCountryCode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement here frees both even when reading a
          // column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final UserEntity user, Continuation<? super Integer> continuation) {
    // withTransaction suspends until the transaction finishes and then returns whatever the
    // default body produced.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Integer>, Object>() {
      @Override
      public Object invoke(Continuation<? super Integer> __cont) {
        // Passes this instance, so the default body calls the insert, update and find methods of
        // this class.
        return UserDao.DefaultImpls.upsert(UserDaoImpl.this, user, __cont);
      }
    }, continuation);
  }

  @Override
  public Object delete(final UserEntity user, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Adds the number of rows whose email matched, so the result is 0 when nothing was
          // removed.
          _total += __deletionAdapterOfUserEntity.handle(user);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object count(Continuation<? super Integer> continuation) {
    // Takes a query with no argument slots from the pool; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM user", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) yields one row even for an empty table, so an empty table gives 0; the
          // fallback 0 covers a cursor with no row.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Takes the shared statement before the transaction starts; release in the finally block
        // lets later calls reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // Returns how many rows were removed, for example 3 when the table held three users and
          // 0 when it was empty.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }
}
