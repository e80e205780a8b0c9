/*
 * Maps ProductEntity objects to and from the product table through Room, running every call on
 * Room's coroutine executors. Three adapters, built once in the constructor, bind an entity's
 * fields to the numbered placeholders of their insert, delete and update SQL. findByCode runs a
 * one-parameter select and rebuilds an entity from the first row. Nullable booleans are stored as
 * 1, 0 or NULL, and images, universe and countries are stored as JSON text made by one shared
 * JsonConverters, whose read methods turn the text back. Each write runs in its own transaction,
 * and upsert wraps the interface's default body in one outer transaction.
 */
package com.norvino.beneficiary.data.vouchers.persistency;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvino.beneficiary.data.local.LocalCountry;
import com.norvino.beneficiary.data.local.LocalImage;
import com.norvino.beneficiary.data.local.LocalUniverse;

import converters.JsonConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room data access for the product table behind ProductDao: the same columns, binds and converters
 * as the product lookup in app.lookup, with insert ignoring an existing product_id.
 */
public final class ProductDaoImpl implements ProductDao {
  /**
   * Shared by the write adapters and by findByCode, so the same instance writes and reads the JSON
   * columns. It is created with the DAO rather than supplied by the database.
   */
  private final JsonConverters converters = new JsonConverters();

  private final RoomDatabase database;

  /**
   * Backs insert(). OR IGNORE leaves an existing row with the same product_id untouched instead of
   * raising a conflict.
   */
  private final EntityInsertionAdapter<ProductEntity> insertOrIgnoreAdapter;

  private final EntityDeletionOrUpdateAdapter<ProductEntity> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<ProductEntity> updateAdapter;

  public ProductDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `product` (`product_id`,`product_name`,`product_description`,`product_is_reservable`,`product_is_mixed`,`product_is_exchange_only`,`product_custom_type`,`product_images`,`product_universe`,`product_countries`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ProductEntity product) {
        // Binds follow the column order of the query: 1 is the id, 2 the name, 3 the description,
        // 4 to 6 the flags, 7 the custom type, and 8 to 10 the JSON columns.
        if (product.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, product.getId());
        }
        if (product.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, product.getName());
        }

        if (product.getDescription() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, product.getDescription());
        }

        // A Boolean is stored as an integer with a third state: true gives 1, false gives 0, and
        // null stays NULL. An unknown flag is therefore not read back as false.
        final Integer tmp = product.isReservable() == null ? null : (product.isReservable() ? 1 : 0);
        if (tmp == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, tmp);
        }

        final Integer tmp_1 = product.isMixed() == null ? null : (product.isMixed() ? 1 : 0);
        if (tmp_1 == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, tmp_1);
        }

        final Integer tmp_2 = product.isExchangeOnly() == null ? null : (product.isExchangeOnly() ? 1 : 0);
        if (tmp_2 == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, tmp_2);
        }

        if (product.getCustomType() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, product.getCustomType());
        }

        // Images and countries are passed to the converter even when they are null, and a null
        // result from it becomes NULL in the column.
        final String _tmp = converters.imagesToJson(product.getImages());
        if (_tmp == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, _tmp);
        }

        // Only the universe is checked for null here, so universeToJson is called only with a
        // value, and a null universe is stored as NULL.
        final String _tmp_1 = product.getUniverse() == null ? null : converters.universeToJson(product.getUniverse());
        if (_tmp_1 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, _tmp_1);
        }

        final String _tmp_2 = converters.countriesToJson(product.getCountries());
        if (_tmp_2 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, _tmp_2);
        }
      }
    };
    // Matches on product_id alone; the other fields of the entity play no part, and a null id
    // deletes nothing.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `product` WHERE `product_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ProductEntity product) {
        if (product.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, product.getId());
        }
      }
    };
    // Sets all ten columns, product_id included, on the row found by the entity's id. OR ABORT
    // turns a constraint violation into an exception.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ProductEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `product` SET `product_id` = ?,`product_name` = ?,`product_description` = ?,`product_is_reservable` = ?,`product_is_mixed` = ?,`product_is_exchange_only` = ?,`product_custom_type` = ?,`product_images` = ?,`product_universe` = ?,`product_countries` = ? WHERE `product_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ProductEntity product) {
        // Indexes 1 to 10 repeat the insert bind in the same order, with the same boolean and JSON
        // mappings.
        if (product.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, product.getId());
        }

        if (product.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, product.getName());
        }
        if (product.getDescription() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, product.getDescription());
        }
        final Integer tmp = product.isReservable() == null ? null : (product.isReservable() ? 1 : 0);
        if (tmp == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, tmp);
        }
        final Integer tmp_1 = product.isMixed() == null ? null : (product.isMixed() ? 1 : 0);
        if (tmp_1 == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, tmp_1);
        }
        final Integer tmp_2 = product.isExchangeOnly() == null ? null : (product.isExchangeOnly() ? 1 : 0);
        if (tmp_2 == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, tmp_2);
        }
        if (product.getCustomType() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, product.getCustomType());
        }

        final String _tmp = converters.imagesToJson(product.getImages());
        if (_tmp == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, _tmp);
        }

        final String _tmp_1 = product.getUniverse() == null ? null : converters.universeToJson(product.getUniverse());
        if (_tmp_1 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, _tmp_1);
        }

        final String _tmp_2 = converters.countriesToJson(product.getCountries());
        if (_tmp_2 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, _tmp_2);
        }

        // Index 11 fills the WHERE clause; with a null id the clause compares against
        // NULL, which matches no row.
        if (product.getId() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, product.getId());
        }
      }
    };
  }

  /**
   * The database is asked for no type converters here, since the JSON columns are converted by
   * this DAO's own instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final ProductEntity entity, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final long _result = insertOrIgnoreAdapter.insertAndReturnId(entity);
          // Marking success before endTransaction is what commits. If the insert throws, this line
          // is skipped and the finally block rolls back.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ProductEntity entity, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
          _total += deleteAdapter.handle(entity);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final ProductEntity entity, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        database.beginTransaction();
        try {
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
  public Object findByCode(final String code, final Continuation<? super ProductEntity> continuation) {
    final String _sql = "SELECT * FROM product WHERE product_id = ?";
    // Taken from Room's statement pool with room for one argument. It must be released once it has
    // been read, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null code is bound as NULL, which product_id = ? never matches, so the lookup then returns
    // null.
    if (code == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, code);
    }
    // Lets Room cancel the running work when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ProductEntity>() {
      @Override
      public ProductEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name because SELECT * gives no fixed order. A missing column
          // throws IllegalArgumentException instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "product_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "product_description");
          final int _cursorIndexOfIsReservable = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_reservable");
          final int _cursorIndexOfIsMixed = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_mixed");
          final int _cursorIndexOfIsExchangeOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "product_is_exchange_only");
          final int _cursorIndexOfCustomType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_custom_type");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "product_images");
          final int _cursorIndexOfUniverse = CursorUtil.getColumnIndexOrThrow(_cursor, "product_universe");
          final int _cursorIndexOfCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "product_countries");
          // An empty result yields null. When several rows match, only the first is turned into an
          // entity.
          if (!_cursor.moveToFirst()) {
            return null;
          }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
            } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
            } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
            } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // Reverses the write mapping: NULL gives null, 0 gives false, and any
            // other integer gives true. For example, a stored 2 reads as true.
            final Boolean _tmpIsReservable;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsReservable)) {
                _tmp = null;
            } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsReservable);
            }
            if (_tmp == null) {
                _tmpIsReservable = null;
            } else {
                _tmpIsReservable = _tmp != 0;
            }
            final Boolean _tmpIsMixed;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsMixed)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsMixed);
            }
            if (_tmp_1 == null) {
                _tmpIsMixed = null;
            } else {
                _tmpIsMixed = _tmp_1 != 0;
            }
            final Boolean _tmpIsExchangeOnly;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsExchangeOnly)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsExchangeOnly);
            }
            if (_tmp_2 == null) {
                _tmpIsExchangeOnly = null;
            } else {
                _tmpIsExchangeOnly = _tmp_2 != 0;
            }
            final String _tmpCustomType;
            if (_cursor.isNull(_cursorIndexOfCustomType)) {
                _tmpCustomType = null;
            } else {
                _tmpCustomType = _cursor.getString(_cursorIndexOfCustomType);
            }
            final String _tmpImages;
            if (_cursor.isNull(_cursorIndexOfImages)) {
                _tmpImages = null;
            } else {
                _tmpImages = _cursor.getString(_cursorIndexOfImages);
            }
            final List<LocalImage> _tmpImages_1;
            // The converters receive null when the column is NULL, so they must accept
            // null input.
            _tmpImages_1 = converters.jsonToImages(_tmpImages);
            final String _tmpUniverse;
            if (_cursor.isNull(_cursorIndexOfUniverse)) {
                _tmpUniverse = null;
            } else {
                _tmpUniverse = _cursor.getString(_cursorIndexOfUniverse);
            }
            final LocalUniverse _tmpUniverse_1;
            // jsonToUniverse also receives null for a NULL column, unlike the write side, which
            // never hands null to universeToJson.
            _tmpUniverse_1 = converters.jsonToUniverse(_tmpUniverse);
            final String _tmpCountries;
            if (_cursor.isNull(_cursorIndexOfCountries)) {
                _tmpCountries = null;
            } else {
                _tmpCountries = _cursor.getString(_cursorIndexOfCountries);
            }
            final List<LocalCountry> _tmpCountries_1;
            // A NULL countries column reaches jsonToCountries as null, the same as images above.
            _tmpCountries_1 = converters.jsonToCountries(_tmpCountries);
          // Builds the entity from the ten values read above, in the same order as the columns of
          // the insert bind.
          return new ProductEntity(_tmpId, _tmpName, _tmpDescription, _tmpIsReservable, _tmpIsMixed, _tmpIsExchangeOnly, _tmpCustomType, _tmpImages_1, _tmpUniverse_1, _tmpCountries_1);
        } finally {
          // The cursor is closed and the statement released back to the pool even when a read
          // throws; _statement must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final ProductEntity entity, final Continuation<? super Integer> continuation) {
    // Runs the interface's default upsert body, with this instance passed to it, inside one
    // withTransaction block. Everything it writes commits or rolls back together.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Integer>, Object>() {
      @Override
      public Object invoke(Continuation<? super Integer> __cont) {
        return ProductDao.DefaultImpls.upsert(ProductDaoImpl.this, entity, __cont);
      }
    }, continuation);
  }
}
