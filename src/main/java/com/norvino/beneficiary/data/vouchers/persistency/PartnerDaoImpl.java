/*
 * Turns PartnerEntity writes into SQL on the partner table and runs each write in its own
 * transaction on Room's coroutine executor. The constructor builds three statement adapters once.
 * insert, delete and update each hand the entity to one of them, and that adapter's bind copies
 * the entity's getters into the numbered placeholders of its query. Strings go in as text or NULL,
 * while longitude and latitude pass through the shared JsonConverters first. upsert runs the
 * interface's default body, with this instance passed to it, inside one outer transaction.
 */
package com.norvino.beneficiary.data.vouchers.persistency;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.PartnerEntity;

import converters.JsonConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room data access for the partner table, in the shape of the other DAO implementations: insert
 * ignores an existing partner_id, update and delete match on partner_id, and the coordinates are
 * stored as JSON text.
 */
public final class PartnerDaoImpl implements PartnerDao {
  /**
   * One converter instance serves every bind of the adapters. It turns the BigDecimal coordinates
   * into the JSON text stored in the longitude and latitude columns.
   */
  private final JsonConverters jsonConverters = new JsonConverters();

  private final RoomDatabase database;

  /**
   * Backs insert(). With OR IGNORE, a row whose partner_id already exists is left unchanged and no
   * error is raised.
   */
  private final EntityInsertionAdapter<PartnerEntity> insertOrIgnoreAdapter;

  /**
   * Removes the row whose partner_id equals the entity's id. Only the id is bound, so the entity's
   * other fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter<PartnerEntity> deleteAdapter;

  /**
   * Rewrites every column of the row found by the entity's id, including partner_id itself, which
   * is bound again to the same value.
   */
  private final EntityDeletionOrUpdateAdapter<PartnerEntity> updateAdapter;

  /**
   * Builds the three adapters once, so each write reuses the same adapter and its SQL instead of
   * building a statement per call.
   */
  public PartnerDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.insertOrIgnoreAdapter = new EntityInsertionAdapter<PartnerEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `partner` (`partner_id`,`partner_name`,`partner_address`,`partner_city`,`partner_postal_code`,`partner_region_name`,`partner_phone_number`,`partner_supplemental_charges`,`partner_country_code`,`partner_country_name`,`partner_longitude`,`partner_latitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PartnerEntity entity) {
        // Placeholders are numbered from 1 in the column order of the query above. Each nullable
        // getter is bound as NULL when it returns null, since bindString refuses null.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddress());
        }
        if (entity.getCity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCity());
        }
        if (entity.getPostalCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPostalCode());
        }
        if (entity.getRegionName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRegionName());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhoneNumber());
        }
        if (entity.getSupplementalCharges() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSupplementalCharges());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCountryCode());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCountryName());
        }
        // Coordinates are stored as text: the BigDecimal is converted to JSON, and a null from the
        // converter is bound as NULL rather than as text.
        final String _tmpLongitude = jsonConverters.bigDecimalToJson(entity.getLongitude());
        if (_tmpLongitude == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmpLongitude);
        }
        final String _tmpLatitude = jsonConverters.bigDecimalToJson(entity.getLatitude());
        if (_tmpLatitude == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmpLatitude);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PartnerEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `partner` WHERE `partner_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PartnerEntity entity) {
        // With a null id the WHERE clause compares against NULL, which matches no row, so the
        // delete removes nothing and handle returns 0.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PartnerEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `partner` SET `partner_id` = ?,`partner_name` = ?,`partner_address` = ?,`partner_city` = ?,`partner_postal_code` = ?,`partner_region_name` = ?,`partner_phone_number` = ?,`partner_supplemental_charges` = ?,`partner_country_code` = ?,`partner_country_name` = ?,`partner_longitude` = ?,`partner_latitude` = ? WHERE `partner_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PartnerEntity entity) {
        // Indexes 1 to 12 fill the SET list in the same order as the insert bind, and index 13
        // fills the WHERE clause.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAddress());
        }
        if (entity.getCity() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCity());
        }
        if (entity.getPostalCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPostalCode());
        }
        if (entity.getRegionName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRegionName());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPhoneNumber());
        }
        if (entity.getSupplementalCharges() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getSupplementalCharges());
        }
        if (entity.getCountryCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCountryCode());
        }
        if (entity.getCountryName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCountryName());
        }
        final String _tmpLongitude = jsonConverters.bigDecimalToJson(entity.getLongitude());
        if (_tmpLongitude == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmpLongitude);
        }
        final String _tmpLatitude = jsonConverters.bigDecimalToJson(entity.getLatitude());
        if (_tmpLatitude == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmpLatitude);
        }
        // The id is bound a second time here because the WHERE placeholder is separate from the
        // partner_id placeholder in the SET list. A null id matches no row.
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getId());
        }
      }
    };
  }

  /**
   * The database is asked for no type converters for this DAO, because the JSON conversion is done
   * by its own JsonConverters instance.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insert(final PartnerEntity entity, final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final long _result = insertOrIgnoreAdapter.insertAndReturnId(entity);
          // Marking success before endTransaction is what commits. If the insert throws, this line
          // is skipped and the finally block rolls the transaction back.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final PartnerEntity entity, final Continuation<? super Integer> continuation) {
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
  public Object update(final PartnerEntity entity, final Continuation<? super Integer> continuation) {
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
  public Object upsert(final PartnerEntity entity, final Continuation<? super Integer> continuation) {
    // Runs the interface's default upsert body, with this instance passed to it, inside one
    // withTransaction block. Everything that body writes then commits or rolls back together, and
    // its result is returned as this method's result.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Integer>, Object>() {
      @Override
      public Object invoke(Continuation<? super Integer> __cont) {
        return PartnerDao.DefaultImpls.upsert(PartnerDaoImpl.this, entity, __cont);
      }
    }, continuation);
  }
}
