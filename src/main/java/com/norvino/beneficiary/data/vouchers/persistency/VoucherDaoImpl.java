/*
 * Keeps vouchers and their per-voucher banner flags in a Room database and reads them back
 * together with their related product, user, booking, experience and partner rows. Writes run on
 * Room's coroutine path: they pass through insertion, update and deletion adapters, or through
 * shared UPDATE statements for the banner flags, each inside its own transaction. The banner
 * upsert methods instead run the interface's default bodies inside one `withTransaction` block.
 * Reads run `SELECT * FROM voucher` and walk the cursor twice. The first pass gathers relation
 * keys into ArrayMaps, the private fetch helpers fill those maps' lists through batched IN
 * queries, and a second pass builds the result objects. Dates, enums, filters, lists and
 * coordinates are stored as text and converted by three converter instances.
 */
package com.norvino.beneficiary.data.vouchers.persistency;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norvino.beneficiary.data.local.LocalCountry;
import com.norvino.beneficiary.data.local.LocalImage;
import com.norvino.beneficiary.data.local.LocalUniverse;
import com.norvino.beneficiary.data.user.persistency.UserEntity;
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation;
import com.norvino.beneficiary.data.vouchers.legacy.persistency.converters.LegacyVouchersConverters;
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.BookingEntity;
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.BookingWithExperience;
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.ExperienceEntity;
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.ExperienceWithPartner;
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.PartnerEntity;
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails;
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Experience;
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder;
import com.norvino.beneficiary.domain.vouchers.model.Voucher;

import converters.JsonConverters;

import app.voucher.model.VoucherJsonConverter;
import app.voucher.model.VoucherWithProductAndBooking;
import app.voucher.model.VoucherWithProductAndUser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.LocalDateTime;

/**
 * Room DAO implementation backed by one RoomDatabase. Every method either binds a statement and
 * runs it inside a transaction, or queries and assembles nested relation objects. Unchecked
 * warnings are suppressed because the relation maps and adapters use generic types throughout.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VoucherDaoImpl implements VoucherDao {
  // The database that all adapters, statements, queries and transactions in this class use. The
  // same instance is passed to every adapter so that their statements are compiled against it.
  private final RoomDatabase __db;

  // Adapter used by insert. Its SQL is INSERT OR IGNORE, so when a row with the same key already
  // exists, the stored row is kept unchanged rather than overwritten.
  private final EntityInsertionAdapter<VoucherEntity> __insertionAdapterOfVoucherEntity_1;

  // Adapter used by insertLocalData. INSERT OR IGNORE means a code that already has a
  // voucher_local_data row keeps its existing banner flags.
  private final EntityInsertionAdapter<VoucherLocalDataEntity> __insertionAdapterOfVoucherLocalDataEntity;

  // Adapter used by delete. It matches on voucher_code only, so every other field of the passed
  // entity is ignored when deleting.
  private final EntityDeletionOrUpdateAdapter<VoucherEntity> __deletionAdapterOfVoucherEntity;

  // Adapter used by update. It rewrites all eighteen voucher columns of the row whose voucher_code
  // equals the entity's code.
  private final EntityDeletionOrUpdateAdapter<VoucherEntity> __updateAdapterOfVoucherEntity;

  // Shared statement that sets the closed-covid-banner flag for one voucher code. It is acquired
  // and released around each call to setClosedCovidBanner.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCovidBanner;

  // Shared statement that sets the closed-promotional-banner flag for one voucher code. It is used
  // by setClosedPromotionalBanner.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePromotionalBanner;

  // Shared statement that sets the displayed-extra-nights flag for one voucher code. It is used by
  // setDisplayedExtraNightsBanner.
  private final SharedSQLiteStatement __preparedStmtOfUpdateExtraNightsBanner;

  // Converts dates, string lists, images, universes, countries and BigDecimal coordinates to and
  // from text. Every write must use the same converter that reads use, or stored values will not
  // round-trip.
  private final JsonConverters __jsonConverters = new JsonConverters();

  // Converts the voucher status, stay type and search filter to and from the text stored in the
  // voucher table.
  private final VoucherJsonConverter __voucherJsonConverter = new VoucherJsonConverter();

  // Converts the review sort order, booking status and experience component lists between their
  // object form and stored text.
  private final LegacyVouchersConverters __legacyVouchersConverters = new LegacyVouchersConverters();

  // Builds each adapter and shared statement against the given database. Each one supplies its SQL
  // through createQuery, which is called when the statement is first acquired.
  public VoucherDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    new EntityInsertionAdapter<VoucherEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `voucher` (`voucher_code`,`voucher_confirmation_code`,`voucher_status`,`voucher_type`,`voucher_is_booked`,`voucher_is_redeemed`,`voucher_is_invoiced`,`voucher_expiration_date`,`voucher_grace_period_end_date`,`voucher_booking_url`,`voucher_exchange_url`,`voucher_search_term`,`voucher_search_date`,`voucher_search_timestamp`,`voucher_review_sort_type`,`voucher_recent_searches`,`voucher_product_id`,`voucher_user_email`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final VoucherEntity entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCode());
        }
        if (entity.getConfirmationCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConfirmationCode());
        }
        final String _tmp = __voucherJsonConverter.statusToJson(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __voucherJsonConverter.typeToJson(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final int _tmp_2 = entity.isBooked() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        final int _tmp_3 = entity.isRedeemed() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        final int _tmp_4 = entity.isInvoiced() ? 1 : 0;
        statement.bindLong(7, _tmp_4);
        final String _tmp_5 = __jsonConverters.threetenToJson(entity.getExpirationDate());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_5);
        }
        final String _tmp_6 = __jsonConverters.threetenToJson(entity.getGracePeriodEndDate());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_6);
        }
        if (entity.getBookingUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBookingUrl());
        }
        if (entity.getExchangeUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getExchangeUrl());
        }
        final String _tmp_7 = __voucherJsonConverter.filterToJson(entity.getSearchTerm());
        if (_tmp_7 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_7);
        }
        final String _tmp_8 = __jsonConverters.threetenToJson(entity.getSearchDate());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_8);
        }
        final String _tmp_9 = __jsonConverters.threetenToJson(entity.getSearchTimestamp());
        if (_tmp_9 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_9);
        }
        final String _tmp_10 = __legacyVouchersConverters.reviewSortTypeToString(entity.getReviewsSortType());
        if (_tmp_10 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_10);
        }
        final String _tmp_11 = __jsonConverters.stringsToJson(entity.getRecentSearches());
        if (_tmp_11 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_11);
        }
        if (entity.getProductId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getProductId());
        }
        if (entity.getUserEmail() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getUserEmail());
        }
      }
    };
    // Bind order for this adapter follows the column list in its INSERT: index 1 is voucher_code
    // and index 18 is voucher_user_email. Adding or reordering a column means changing both the
    // SQL and these indexes together.
    this.__insertionAdapterOfVoucherEntity_1 = new EntityInsertionAdapter<VoucherEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `voucher` (`voucher_code`,`voucher_confirmation_code`,`voucher_status`,`voucher_type`,`voucher_is_booked`,`voucher_is_redeemed`,`voucher_is_invoiced`,`voucher_expiration_date`,`voucher_grace_period_end_date`,`voucher_booking_url`,`voucher_exchange_url`,`voucher_search_term`,`voucher_search_date`,`voucher_search_timestamp`,`voucher_review_sort_type`,`voucher_recent_searches`,`voucher_product_id`,`voucher_user_email`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable value is checked before binding because Android's bindString rejects a null
      // value. A null field, or a converter result of null, is therefore stored as SQL NULL.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final VoucherEntity entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCode());
        }
        if (entity.getConfirmationCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConfirmationCode());
        }
        // Status and stay type are stored as the text produced by the voucher converter. Reads
        // decode them with parseStatus and parseType, so both sides must agree on the format.
        final String _tmp = __voucherJsonConverter.statusToJson(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __voucherJsonConverter.typeToJson(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        // Boolean flags are stored as the integer 1 or 0. Reads treat any nonzero value as true.
        final int _tmp_2 = entity.isBooked() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        final int _tmp_3 = entity.isRedeemed() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        final int _tmp_4 = entity.isInvoiced() ? 1 : 0;
        statement.bindLong(7, _tmp_4);
        // The expiration date is turned into text by threetenToJson. Reads turn it back with
        // jsonToThreetenValue, and a null date becomes NULL.
        final String _tmp_5 = __jsonConverters.threetenToJson(entity.getExpirationDate());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_5);
        }
        final String _tmp_6 = __jsonConverters.threetenToJson(entity.getGracePeriodEndDate());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_6);
        }
        if (entity.getBookingUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBookingUrl());
        }
        if (entity.getExchangeUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getExchangeUrl());
        }
        // The search filter object is serialized whole into one text column, and parseFilter
        // restores it on read.
        final String _tmp_7 = __voucherJsonConverter.filterToJson(entity.getSearchTerm());
        if (_tmp_7 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_7);
        }
        final String _tmp_8 = __jsonConverters.threetenToJson(entity.getSearchDate());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_8);
        }
        final String _tmp_9 = __jsonConverters.threetenToJson(entity.getSearchTimestamp());
        if (_tmp_9 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_9);
        }
        // The review sort order is stored through the legacy converter, so a value that converter
        // cannot name is stored as NULL when it returns null.
        final String _tmp_10 = __legacyVouchersConverters.reviewSortTypeToString(entity.getReviewsSortType());
        if (_tmp_10 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_10);
        }
        // The whole list of recent searches is kept in a single text column rather than in a
        // separate table.
        final String _tmp_11 = __jsonConverters.stringsToJson(entity.getRecentSearches());
        if (_tmp_11 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_11);
        }
        if (entity.getProductId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getProductId());
        }
        if (entity.getUserEmail() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getUserEmail());
        }
      }
    };
    // Adapter for the local banner-state row. Its key column voucher_local_data_voucher_code holds
    // the voucher's code, which is how findVoucher and observeVouchers later attach these rows to
    // a voucher.
    this.__insertionAdapterOfVoucherLocalDataEntity = new EntityInsertionAdapter<VoucherLocalDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `voucher_local_data` (`voucher_local_data_voucher_code`,`voucher_local_data_closed_covid_banner`,`voucher_local_data_closed_promotional_banner`,`voucher_local_data_displayed_extra_nights_banner`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final VoucherLocalDataEntity entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCode());
        }
        // The three banner flags are bound as 1 or 0 in the same order as the column list: covid,
        // promotional, extra nights.
        final int _tmp = entity.getClosedCovidBanner() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1 = entity.getClosedPromotionalBanner() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.getDisplayedExtraNightBanner() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
      }
    };
    // Only parameter 1, the code, is bound. A null code binds NULL, and `voucher_code = NULL`
    // never matches in SQL, so the delete then removes no rows.
    this.__deletionAdapterOfVoucherEntity = new EntityDeletionOrUpdateAdapter<VoucherEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `voucher` WHERE `voucher_code` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final VoucherEntity entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCode());
        }
      }
    };
    // Update adapter: its SET list mirrors the insert column order, plus one extra parameter for
    // the WHERE clause.
    this.__updateAdapterOfVoucherEntity = new EntityDeletionOrUpdateAdapter<VoucherEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. The surrounding transaction in update then
        // ends without being marked successful, so the change is rolled back.
        return "UPDATE OR ABORT `voucher` SET `voucher_code` = ?,`voucher_confirmation_code` = ?,`voucher_status` = ?,`voucher_type` = ?,`voucher_is_booked` = ?,`voucher_is_redeemed` = ?,`voucher_is_invoiced` = ?,`voucher_expiration_date` = ?,`voucher_grace_period_end_date` = ?,`voucher_booking_url` = ?,`voucher_exchange_url` = ?,`voucher_search_term` = ?,`voucher_search_date` = ?,`voucher_search_timestamp` = ?,`voucher_review_sort_type` = ?,`voucher_recent_searches` = ?,`voucher_product_id` = ?,`voucher_user_email` = ? WHERE `voucher_code` = ?";
      }

      // Parameters 1 to 18 set the new column values. Parameter 19 selects the row, so the code is
      // both written and matched.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final VoucherEntity entity) {
        if (entity.getCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCode());
        }
        if (entity.getConfirmationCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConfirmationCode());
        }
        final String _tmp = __voucherJsonConverter.statusToJson(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = __voucherJsonConverter.typeToJson(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final int _tmp_2 = entity.isBooked() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        final int _tmp_3 = entity.isRedeemed() ? 1 : 0;
        statement.bindLong(6, _tmp_3);
        final int _tmp_4 = entity.isInvoiced() ? 1 : 0;
        statement.bindLong(7, _tmp_4);
        final String _tmp_5 = __jsonConverters.threetenToJson(entity.getExpirationDate());
        if (_tmp_5 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_5);
        }
        final String _tmp_6 = __jsonConverters.threetenToJson(entity.getGracePeriodEndDate());
        if (_tmp_6 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_6);
        }
        if (entity.getBookingUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getBookingUrl());
        }
        if (entity.getExchangeUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getExchangeUrl());
        }
        final String _tmp_7 = __voucherJsonConverter.filterToJson(entity.getSearchTerm());
        if (_tmp_7 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_7);
        }
        final String _tmp_8 = __jsonConverters.threetenToJson(entity.getSearchDate());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_8);
        }
        final String _tmp_9 = __jsonConverters.threetenToJson(entity.getSearchTimestamp());
        if (_tmp_9 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_9);
        }
        final String _tmp_10 = __legacyVouchersConverters.reviewSortTypeToString(entity.getReviewsSortType());
        if (_tmp_10 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_10);
        }
        final String _tmp_11 = __jsonConverters.stringsToJson(entity.getRecentSearches());
        if (_tmp_11 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_11);
        }
        if (entity.getProductId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getProductId());
        }
        if (entity.getUserEmail() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getUserEmail());
        }
        // The code is bound a second time as the WHERE parameter. If it is null, the WHERE clause
        // compares against NULL, nothing matches, and handle reports 0 rows.
        if (entity.getCode() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCode());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM voucher WHERE voucher_code = ? AND voucher_user_email = ?";
        return _query;
      }
    };
    // Parameter 1 is the flag as 1 or 0, and parameter 2 is the voucher code. The statement only
    // updates an existing local data row and never creates one.
    this.__preparedStmtOfUpdateCovidBanner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE voucher_local_data SET voucher_local_data_closed_covid_banner = ? WHERE voucher_local_data_voucher_code = ?";
        return _query;
      }
    };
    // Same two-parameter shape as the covid statement: flag first, then code. A code with no
    // voucher_local_data row is updated zero times, without any error.
    this.__preparedStmtOfUpdatePromotionalBanner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE voucher_local_data SET voucher_local_data_closed_promotional_banner = ? WHERE voucher_local_data_voucher_code = ?";
        return _query;
      }
    };
    // Sets the extra-nights flag. As with the other banner statements, it cannot create a missing
    // local data row.
    this.__preparedStmtOfUpdateExtraNightsBanner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE voucher_local_data SET voucher_local_data_displayed_extra_nights_banner = ? WHERE voucher_local_data_voucher_code = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM voucher";
        return _query;
      }
    };
  }

  // Returns an empty list: no converters are supplied from outside, because all three converter
  // fields are created inside this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs on Room's transaction path as a suspending call. The begin/success/end sequence makes the
  // insert atomic, and if insertAndReturnId throws, setTransactionSuccessful is skipped and
  // endTransaction rolls the insert back.
  @Override
  public Object insert(final VoucherEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the row id of the inserted row. With OR IGNORE, a conflicting insert changes
          // nothing and Android reports -1 in place of a row id.
          final Long _result = __insertionAdapterOfVoucherEntity_1.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending update that returns how many rows the update adapter changed. The count is 0 when
  // no row has the entity's code.
  @Override
  public Object update(final VoucherEntity entity,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds the entity, executes the UPDATE and returns the affected row count, which
          // is added to the running total.
          _total +=__updateAdapterOfVoucherEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspending delete by voucher code. It returns the number of rows removed, which is 0 when the
  // code is absent.
  @Override
  public Object delete(final VoucherEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfVoucherEntity.handle(entity);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Loads one voucher by code together with its local data rows, its product and its user. It
  // returns null when no voucher row has that code.
  @Override
  public Object findVoucher(final String code,
      final Continuation<? super VoucherWithProductAndUser> $completion) {
    final String _sql = "SELECT * FROM voucher WHERE voucher_code = ?";
    // Takes a query from Room's pool sized for one argument. The finally block releases it once
    // the single read is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // The cancellation signal lets coroutine cancellation abort the running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means this read is not wrapped in a transaction, so the relation fetches
    // below each read the database separately.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<VoucherWithProductAndUser>() {
      @Override
      public VoucherWithProductAndUser call() throws Exception {
        // Passing true lets DBUtil copy the cursor into memory when needed. The code walks it
        // twice, with other queries run in between.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing from the result. Every field read
          // below therefore requires the voucher table to still contain all eighteen columns.
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_code");
          final int _cursorIndexOfConfirmationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_confirmation_code");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_type");
          final int _cursorIndexOfIsBooked = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_is_booked");
          final int _cursorIndexOfIsRedeemed = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_is_redeemed");
          final int _cursorIndexOfIsInvoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_is_invoiced");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_expiration_date");
          final int _cursorIndexOfGracePeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_grace_period_end_date");
          final int _cursorIndexOfBookingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_booking_url");
          final int _cursorIndexOfExchangeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_exchange_url");
          final int _cursorIndexOfSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_search_term");
          final int _cursorIndexOfSearchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_search_date");
          final int _cursorIndexOfSearchTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_search_timestamp");
          final int _cursorIndexOfReviewsSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_review_sort_type");
          final int _cursorIndexOfRecentSearches = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_recent_searches");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_product_id");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_user_email");
          // These maps are keyed by voucher code, product id and user email. Their values start as
          // empty lists that the fetch helpers fill in place, and the second pass reads them.
          final ArrayMap<String, ArrayList<VoucherLocalDataEntity>> _collectionVoucherLocalDataEntity = new ArrayMap<String, ArrayList<VoucherLocalDataEntity>>();
          final ArrayMap<String, ArrayList<ProductEntity>> _collectionProductEntity = new ArrayMap<String, ArrayList<ProductEntity>>();
          final ArrayMap<String, ArrayList<UserEntity>> _collectionUserEntity = new ArrayMap<String, ArrayList<UserEntity>>();
          // First pass: it only records relation keys and builds no entities yet, so that each
          // related table is queried once for all keys instead of once per row.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
            ArrayList<VoucherLocalDataEntity> _tmpVoucherLocalDataCollection = _collectionVoucherLocalDataEntity.get(_tmpKey);
            if (_tmpVoucherLocalDataCollection == null) {
              _tmpVoucherLocalDataCollection = new ArrayList<VoucherLocalDataEntity>();
              _collectionVoucherLocalDataEntity.put(_tmpKey, _tmpVoucherLocalDataCollection);
            }
            final String _tmpKey_1;
            // A null product id is skipped, so no product lookup is made for it. That voucher
            // later gets an empty product list.
            if (!(_cursor.isNull(_cursorIndexOfProductId))) {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfProductId);
              ArrayList<ProductEntity> _tmpProductCollection = _collectionProductEntity.get(_tmpKey_1);
              if (_tmpProductCollection == null) {
                _tmpProductCollection = new ArrayList<ProductEntity>();
                _collectionProductEntity.put(_tmpKey_1, _tmpProductCollection);
              }
            }
            final String _tmpKey_2;
            // Rows without a user email likewise add no key, so they end up with an empty user
            // list.
            if (!(_cursor.isNull(_cursorIndexOfUserEmail))) {
              _tmpKey_2 = _cursor.getString(_cursorIndexOfUserEmail);
              ArrayList<UserEntity> _tmpUserCollection = _collectionUserEntity.get(_tmpKey_2);
              if (_tmpUserCollection == null) {
                _tmpUserCollection = new ArrayList<UserEntity>();
                _collectionUserEntity.put(_tmpKey_2, _tmpUserCollection);
              }
            }
          }
          // Rewinds to before the first row so that moveToFirst below starts reading from the
          // beginning again.
          _cursor.moveToPosition(-1);
          // Each helper fills the lists already stored in its map. The lists the second pass reads
          // are the same objects, now holding the related rows.
          __fetchRelationshipvoucherLocalDataAscomNorvinoBeneficiaryDataVouchersPersistencyVoucherLocalDataEntity(_collectionVoucherLocalDataEntity);
          __fetchRelationshipproductAscomNorvinoBeneficiaryDataVouchersPersistencyProductEntity(_collectionProductEntity);
          __fetchRelationshipuserAscomNorvinoBeneficiaryDataVouchersPersistencyUserEntity(_collectionUserEntity);
          final VoucherWithProductAndUser _result;
          // Only the first row becomes the result; any further rows with the same code are not
          // used. An empty cursor gives a null result.
          if (_cursor.moveToFirst()) {
            final VoucherEntity _tmpVoucher;
            // The voucher entity is null only when every one of the eighteen columns is NULL. A
            // single non-null column is enough to build it.
            if (!(_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfConfirmationCode) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsBooked) && _cursor.isNull(_cursorIndexOfIsRedeemed) && _cursor.isNull(_cursorIndexOfIsInvoiced) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfGracePeriodEndDate) && _cursor.isNull(_cursorIndexOfBookingUrl) && _cursor.isNull(_cursorIndexOfExchangeUrl) && _cursor.isNull(_cursorIndexOfSearchTerm) && _cursor.isNull(_cursorIndexOfSearchDate) && _cursor.isNull(_cursorIndexOfSearchTimestamp) && _cursor.isNull(_cursorIndexOfReviewsSortType) && _cursor.isNull(_cursorIndexOfRecentSearches) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfUserEmail))) {
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
              }
              final String _tmpConfirmationCode;
              if (_cursor.isNull(_cursorIndexOfConfirmationCode)) {
                _tmpConfirmationCode = null;
              } else {
                _tmpConfirmationCode = _cursor.getString(_cursorIndexOfConfirmationCode);
              }
              final Voucher.VoucherStatus _tmpStatus;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfStatus);
              }
              // A NULL status column passes null to parseStatus. The resulting status value
              // therefore depends on how that converter handles null.
              _tmpStatus = __voucherJsonConverter.parseStatus(_tmp);
              final Voucher.StayType _tmpType;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __voucherJsonConverter.parseType(_tmp_1);
              final boolean _tmpIsBooked;
              final int _tmp_2;
              // getInt on a NULL column returns 0 on Android cursors, so a missing flag reads as
              // false.
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsBooked);
              _tmpIsBooked = _tmp_2 != 0;
              final boolean _tmpIsRedeemed;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsRedeemed);
              _tmpIsRedeemed = _tmp_3 != 0;
              final boolean _tmpIsInvoiced;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsInvoiced);
              _tmpIsInvoiced = _tmp_4 != 0;
              final LocalDateTime _tmpExpirationDate;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfExpirationDate);
              }
              _tmpExpirationDate = __jsonConverters.jsonToThreetenValue(_tmp_5);
              final LocalDateTime _tmpGracePeriodEndDate;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfGracePeriodEndDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfGracePeriodEndDate);
              }
              _tmpGracePeriodEndDate = __jsonConverters.jsonToThreetenValue(_tmp_6);
              final String _tmpBookingUrl;
              if (_cursor.isNull(_cursorIndexOfBookingUrl)) {
                _tmpBookingUrl = null;
              } else {
                _tmpBookingUrl = _cursor.getString(_cursorIndexOfBookingUrl);
              }
              final String _tmpExchangeUrl;
              if (_cursor.isNull(_cursorIndexOfExchangeUrl)) {
                _tmpExchangeUrl = null;
              } else {
                _tmpExchangeUrl = _cursor.getString(_cursorIndexOfExchangeUrl);
              }
              final FilterInformation _tmpSearchTerm;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfSearchTerm)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSearchTerm);
              }
              _tmpSearchTerm = __voucherJsonConverter.parseFilter(_tmp_7);
              final LocalDateTime _tmpSearchDate;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSearchDate)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfSearchDate);
              }
              _tmpSearchDate = __jsonConverters.jsonToThreetenValue(_tmp_8);
              final LocalDateTime _tmpSearchTimestamp;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfSearchTimestamp)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfSearchTimestamp);
              }
              _tmpSearchTimestamp = __jsonConverters.jsonToThreetenValue(_tmp_9);
              final ReviewSortOrder _tmpReviewsSortType;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfReviewsSortType)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfReviewsSortType);
              }
              _tmpReviewsSortType = __legacyVouchersConverters.stringToReviewSortType(_tmp_10);
              final List<String> _tmpRecentSearches;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfRecentSearches)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfRecentSearches);
              }
              // The recent-search text is decoded back into a list. NULL is handed to the
              // converter as null.
              _tmpRecentSearches = __jsonConverters.jsonToStrings(_tmp_11);
              final String _tmpProductId;
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmpProductId = null;
              } else {
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
              }
              final String _tmpUserEmail;
              if (_cursor.isNull(_cursorIndexOfUserEmail)) {
                _tmpUserEmail = null;
              } else {
                _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
              }
              _tmpVoucher = new VoucherEntity(_tmpCode,_tmpConfirmationCode,_tmpStatus,_tmpType,_tmpIsBooked,_tmpIsRedeemed,_tmpIsInvoiced,_tmpExpirationDate,_tmpGracePeriodEndDate,_tmpBookingUrl,_tmpExchangeUrl,_tmpSearchTerm,_tmpSearchDate,_tmpSearchTimestamp,_tmpReviewsSortType,_tmpRecentSearches,_tmpProductId,_tmpUserEmail);
            }  else  {
              _tmpVoucher = null;
            }
            ArrayList<VoucherLocalDataEntity> _tmpUserUniversesCollection;
            // Looks up the local data list again by code. A code that gathered no list falls back
            // to a fresh empty list, so the result never holds a null list here.
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfCode);
            _tmpUserUniversesCollection = _collectionVoucherLocalDataEntity.get(_tmpKey_3);
            if (_tmpUserUniversesCollection == null) {
              _tmpUserUniversesCollection = new ArrayList<VoucherLocalDataEntity>();
            }
            ArrayList<ProductEntity> _tmpRolesCollection;
            final String _tmpKey_4;
            // When the product id is NULL, no map lookup is made and an empty list is used. The
            // user email below follows the same rule.
            if (!(_cursor.isNull(_cursorIndexOfProductId))) {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfProductId);
              _tmpRolesCollection = _collectionProductEntity.get(_tmpKey_4);
            } else  {
              _tmpRolesCollection = null;
            }
            if (_tmpRolesCollection == null) {
              _tmpRolesCollection = new ArrayList<ProductEntity>();
            }
            ArrayList<UserEntity> _tmpRolesCollection_1;
            final String _tmpKey_5;
            if (!(_cursor.isNull(_cursorIndexOfUserEmail))) {
              _tmpKey_5 = _cursor.getString(_cursorIndexOfUserEmail);
              _tmpRolesCollection_1 = _collectionUserEntity.get(_tmpKey_5);
            } else  {
              _tmpRolesCollection_1 = null;
            }
            if (_tmpRolesCollection_1 == null) {
              _tmpRolesCollection_1 = new ArrayList<UserEntity>();
            }
            // The result carries the voucher plus three lists, any of which may be empty. The user
            // comes back as a list because the relation is resolved by key lookup.
            _result = new VoucherWithProductAndUser();
            _result.setVoucher(_tmpVoucher);
            _result.setLocalData(_tmpUserUniversesCollection);
            _result.setProducts(_tmpRolesCollection);
            _result.setUser(_tmpRolesCollection_1);
          } else  {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even when reading throws. After
          // release the query must not be used again.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Sets the promotional-banner flag for one code. The statement is acquired, bound with the flag
  // then the code, executed in a transaction, and released in finally so the shared statement can
  // be reused.
  @Override
  public Object setClosedPromotionalBanner(final String code, final boolean closed,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePromotionalBanner.acquire();
        int _argIndex = 1;
        final int _tmp = closed ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, code);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so callers cannot tell whether a local data row
          // existed for the code.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePromotionalBanner.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs the interface's default upsert body inside one withTransaction block, passing this DAO as
  // its receiver. The DAO calls that body makes join the surrounding transaction rather than
  // committing separately.
  @Override
  public Object upsertClosedPromotionalBanner(final String code, final boolean closed,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VoucherDao.DefaultImpls.upsertClosedPromotionalBanner(VoucherDaoImpl.this, code, closed, __cont), $completion);
  }

  // Inserts a local data row and returns its row id. OR IGNORE means an existing row for the code
  // is kept and -1 is returned.
  @Override
  public Object insertLocalData(final VoucherLocalDataEntity entity,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfVoucherLocalDataEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Sets the extra-nights flag for one code, using the same acquire, bind, execute and release
  // sequence as the other banner setters.
  @Override
  public Object setDisplayedExtraNightsBanner(final String code,
      final boolean displayedExtraNightBanner, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateExtraNightsBanner.acquire();
        int _argIndex = 1;
        final int _tmp = displayedExtraNightBanner ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, code);
        }
        __db.beginTransaction();
        try {
          // Zero rows are changed when the code has no voucher_local_data row, and that case is
          // not reported.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateExtraNightsBanner.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow of every voucher whose user email matches, each with its local data, product
  // and bookings. Room re-runs the query whenever a watched table changes.
  @Override
  public Flow<List<VoucherWithProductAndBooking>> observeVouchers(final String email) {
    // A null email binds NULL, and `= NULL` matches no rows, so that Flow emits empty lists.
    final String _sql = "SELECT * FROM voucher WHERE voucher_user_email = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // All six tables the result depends on are watched, including the nested booking, experience
    // and partner tables. A write to any of them triggers a fresh query and a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"voucher_local_data","product","partner","experience","booking","voucher"}, new Callable<List<VoucherWithProductAndBooking>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<VoucherWithProductAndBooking> call() throws Exception {
        // This query gets no cancellation signal. The true flag again allows copying, because the
        // cursor is read twice.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_code");
          final int _cursorIndexOfConfirmationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_confirmation_code");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_type");
          final int _cursorIndexOfIsBooked = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_is_booked");
          final int _cursorIndexOfIsRedeemed = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_is_redeemed");
          final int _cursorIndexOfIsInvoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_is_invoiced");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_expiration_date");
          final int _cursorIndexOfGracePeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_grace_period_end_date");
          final int _cursorIndexOfBookingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_booking_url");
          final int _cursorIndexOfExchangeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_exchange_url");
          final int _cursorIndexOfSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_search_term");
          final int _cursorIndexOfSearchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_search_date");
          final int _cursorIndexOfSearchTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_search_timestamp");
          final int _cursorIndexOfReviewsSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_review_sort_type");
          final int _cursorIndexOfRecentSearches = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_recent_searches");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_product_id");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "voucher_user_email");
          final ArrayMap<String, ArrayList<VoucherLocalDataEntity>> _collectionVoucherLocalDataEntity = new ArrayMap<String, ArrayList<VoucherLocalDataEntity>>();
          final ArrayMap<String, ArrayList<ProductEntity>> _collectionProductEntity = new ArrayMap<String, ArrayList<ProductEntity>>();
          // Bookings are keyed by voucher code, matching the booking_voucher_code column the
          // booking helper searches.
          final ArrayMap<String, ArrayList<BookingWithExperience>> _collectionBookingEntity = new ArrayMap<String, ArrayList<BookingWithExperience>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfCode);
            ArrayList<VoucherLocalDataEntity> _tmpVoucherLocalDataCollection = _collectionVoucherLocalDataEntity.get(_tmpKey);
            if (_tmpVoucherLocalDataCollection == null) {
              _tmpVoucherLocalDataCollection = new ArrayList<VoucherLocalDataEntity>();
              _collectionVoucherLocalDataEntity.put(_tmpKey, _tmpVoucherLocalDataCollection);
            }
            final String _tmpKey_1;
            if (!(_cursor.isNull(_cursorIndexOfProductId))) {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfProductId);
              ArrayList<ProductEntity> _tmpProductCollection = _collectionProductEntity.get(_tmpKey_1);
              if (_tmpProductCollection == null) {
                _tmpProductCollection = new ArrayList<ProductEntity>();
                _collectionProductEntity.put(_tmpKey_1, _tmpProductCollection);
              }
            }
            final String _tmpKey_2;
            // The voucher code serves as the key for both local data and bookings, so every row
            // adds one entry to each of those maps.
            _tmpKey_2 = _cursor.getString(_cursorIndexOfCode);
            ArrayList<BookingWithExperience> _tmpBookingCollection = _collectionBookingEntity.get(_tmpKey_2);
            if (_tmpBookingCollection == null) {
              _tmpBookingCollection = new ArrayList<BookingWithExperience>();
              _collectionBookingEntity.put(_tmpKey_2, _tmpBookingCollection);
            }
          }
          // Rewinds so the second loop's moveToNext starts again at the first row.
          _cursor.moveToPosition(-1);
          __fetchRelationshipvoucherLocalDataAscomNorvinoBeneficiaryDataVouchersPersistencyVoucherLocalDataEntity(_collectionVoucherLocalDataEntity);
          __fetchRelationshipproductAscomNorvinoBeneficiaryDataVouchersPersistencyProductEntity(_collectionProductEntity);
          // The booking helper itself loads experiences and partners, so this one call fills three
          // levels of nesting.
          __fetchRelationshipbookingAscomNorvinoBeneficiaryDataVouchersLegacyPersistencyEntityBookingEntity(_collectionBookingEntity);
          // The list is sized to the row count. With no matching vouchers the Flow emits an empty
          // list, not null, unlike findVoucher.
          final List<VoucherWithProductAndBooking> _result = new ArrayList<VoucherWithProductAndBooking>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VoucherEntity _tmpVoucher;
            // As in findVoucher, the entity is null only if all eighteen columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfConfirmationCode) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfIsBooked) && _cursor.isNull(_cursorIndexOfIsRedeemed) && _cursor.isNull(_cursorIndexOfIsInvoiced) && _cursor.isNull(_cursorIndexOfExpirationDate) && _cursor.isNull(_cursorIndexOfGracePeriodEndDate) && _cursor.isNull(_cursorIndexOfBookingUrl) && _cursor.isNull(_cursorIndexOfExchangeUrl) && _cursor.isNull(_cursorIndexOfSearchTerm) && _cursor.isNull(_cursorIndexOfSearchDate) && _cursor.isNull(_cursorIndexOfSearchTimestamp) && _cursor.isNull(_cursorIndexOfReviewsSortType) && _cursor.isNull(_cursorIndexOfRecentSearches) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfUserEmail))) {
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
              }
              final String _tmpConfirmationCode;
              if (_cursor.isNull(_cursorIndexOfConfirmationCode)) {
                _tmpConfirmationCode = null;
              } else {
                _tmpConfirmationCode = _cursor.getString(_cursorIndexOfConfirmationCode);
              }
              final Voucher.VoucherStatus _tmpStatus;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = __voucherJsonConverter.parseStatus(_tmp);
              final Voucher.StayType _tmpType;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = __voucherJsonConverter.parseType(_tmp_1);
              final boolean _tmpIsBooked;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsBooked);
              _tmpIsBooked = _tmp_2 != 0;
              final boolean _tmpIsRedeemed;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsRedeemed);
              _tmpIsRedeemed = _tmp_3 != 0;
              final boolean _tmpIsInvoiced;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsInvoiced);
              _tmpIsInvoiced = _tmp_4 != 0;
              final LocalDateTime _tmpExpirationDate;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfExpirationDate);
              }
              _tmpExpirationDate = __jsonConverters.jsonToThreetenValue(_tmp_5);
              final LocalDateTime _tmpGracePeriodEndDate;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfGracePeriodEndDate)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfGracePeriodEndDate);
              }
              _tmpGracePeriodEndDate = __jsonConverters.jsonToThreetenValue(_tmp_6);
              final String _tmpBookingUrl;
              if (_cursor.isNull(_cursorIndexOfBookingUrl)) {
                _tmpBookingUrl = null;
              } else {
                _tmpBookingUrl = _cursor.getString(_cursorIndexOfBookingUrl);
              }
              final String _tmpExchangeUrl;
              if (_cursor.isNull(_cursorIndexOfExchangeUrl)) {
                _tmpExchangeUrl = null;
              } else {
                _tmpExchangeUrl = _cursor.getString(_cursorIndexOfExchangeUrl);
              }
              final FilterInformation _tmpSearchTerm;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfSearchTerm)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfSearchTerm);
              }
              _tmpSearchTerm = __voucherJsonConverter.parseFilter(_tmp_7);
              final LocalDateTime _tmpSearchDate;
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSearchDate)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfSearchDate);
              }
              _tmpSearchDate = __jsonConverters.jsonToThreetenValue(_tmp_8);
              final LocalDateTime _tmpSearchTimestamp;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfSearchTimestamp)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfSearchTimestamp);
              }
              _tmpSearchTimestamp = __jsonConverters.jsonToThreetenValue(_tmp_9);
              final ReviewSortOrder _tmpReviewsSortType;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfReviewsSortType)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfReviewsSortType);
              }
              _tmpReviewsSortType = __legacyVouchersConverters.stringToReviewSortType(_tmp_10);
              final List<String> _tmpRecentSearches;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfRecentSearches)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfRecentSearches);
              }
              _tmpRecentSearches = __jsonConverters.jsonToStrings(_tmp_11);
              final String _tmpProductId;
              if (_cursor.isNull(_cursorIndexOfProductId)) {
                _tmpProductId = null;
              } else {
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
              }
              final String _tmpUserEmail;
              if (_cursor.isNull(_cursorIndexOfUserEmail)) {
                _tmpUserEmail = null;
              } else {
                _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
              }
              _tmpVoucher = new VoucherEntity(_tmpCode,_tmpConfirmationCode,_tmpStatus,_tmpType,_tmpIsBooked,_tmpIsRedeemed,_tmpIsInvoiced,_tmpExpirationDate,_tmpGracePeriodEndDate,_tmpBookingUrl,_tmpExchangeUrl,_tmpSearchTerm,_tmpSearchDate,_tmpSearchTimestamp,_tmpReviewsSortType,_tmpRecentSearches,_tmpProductId,_tmpUserEmail);
            }  else  {
              _tmpVoucher = null;
            }
            final ArrayList<VoucherLocalDataEntity> _tmpLocalDataCollection;
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfCode);
            // Falls back to an empty list when the code collected none, keeping the map's list
            // object when it exists.
            final ArrayList<VoucherLocalDataEntity> _tmpLocalDataCollection_1 = _collectionVoucherLocalDataEntity.get(_tmpKey_3);
            if (_tmpLocalDataCollection_1 == null) {
              _tmpLocalDataCollection = new ArrayList<VoucherLocalDataEntity>();
            } else {
              _tmpLocalDataCollection = _tmpLocalDataCollection_1;
            }
            final ArrayList<ProductEntity> _tmpRelationCollection;
            final String _tmpKey_4;
            // A NULL product id takes the else branch and yields a fresh empty product list
            // without a map lookup.
            if (!(_cursor.isNull(_cursorIndexOfProductId))) {
              _tmpKey_4 = _cursor.getString(_cursorIndexOfProductId);
              final ArrayList<ProductEntity> _tmpProductCollection_1 = _collectionProductEntity.get(_tmpKey_4);
              if (_tmpProductCollection_1 == null) {
                _tmpRelationCollection = new ArrayList<ProductEntity>();
              } else {
                _tmpRelationCollection = _tmpProductCollection_1;
              }
            }  else  {
              _tmpRelationCollection = new ArrayList<ProductEntity>();
            }
            final ArrayList<BookingWithExperience> _tmpPartnerCollection;
            final String _tmpKey_5;
            _tmpKey_5 = _cursor.getString(_cursorIndexOfCode);
            // Gets this voucher's booking list. Vouchers sharing a code would share the same list
            // object.
            final ArrayList<BookingWithExperience> _tmpBookingCollection_1 = _collectionBookingEntity.get(_tmpKey_5);
            if (_tmpBookingCollection_1 == null) {
              _tmpPartnerCollection = new ArrayList<BookingWithExperience>();
            } else {
              _tmpPartnerCollection = _tmpBookingCollection_1;
            }
            // One item per cursor row, added in cursor order, which the SQL does not control with
            // ORDER BY.
            final VoucherWithProductAndBooking _item = new VoucherWithProductAndBooking();
            _item.setVoucher(_tmpVoucher);
            _item.setLocalData(_tmpLocalDataCollection);
            _item.setProducts(_tmpRelationCollection);
            _item.setBookingWithExperiences(_tmpPartnerCollection);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays acquired for later emissions.
          _cursor.close();
        }
      }
    });
  }

  // Sets the covid-banner flag for one code. The acquire, bind, execute and release sequence
  // matches the other banner setters.
  @Override
  public Object setClosedCovidBanner(final String code, final boolean closed,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCovidBanner.acquire();
        int _argIndex = 1;
        final int _tmp = closed ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (code == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, code);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCovidBanner.release(_stmt);
        }
      }
    }, $completion);
  }

  // Delegates straight to the interface's default upsert without withTransaction. Each DAO method
  // that body calls therefore runs in its own transaction.
  @Override
  public Object upsert(final VoucherEntity entity,
      final Continuation<? super Integer> $completion) {
    return VoucherDao.DefaultImpls.upsert(this, entity, $completion);
  }

  // Wraps the default covid-banner upsert in one transaction so its reads and writes commit or
  // roll back together.
  @Override
  public Object upsertClosedCovidBanner(final String code, final boolean closed,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VoucherDao.DefaultImpls.upsertClosedCovidBanner(VoucherDaoImpl.this, code, closed, __cont), $completion);
  }

  // Same transactional wrapping for the extra-nights flag, with the flag passed through as
  // displayed.
  @Override
  public Object upsertDisplayedExtraNightsBanner(final String code, final boolean displayed,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> VoucherDao.DefaultImpls.upsertDisplayedExtraNightsBanner(VoucherDaoImpl.this, code, displayed, __cont), $completion);
  }

  // Loads voucher_local_data rows whose code is among the map's keys and appends each one to that
  // key's list. It returns early when there are no keys.
  private void __fetchRelationshipvoucherLocalDataAscomNorvinoBeneficiaryDataVouchersPersistencyVoucherLocalDataEntity(
      final ArrayMap<String, ArrayList<VoucherLocalDataEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split the keys into chunks that fit SQLite's bind parameter limit
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // With Room's limit of 999 bind parameters, 2,100 keys are split into calls of 999, 999 and
      // 102. Each chunk map holds the caller's own list objects, so rows added by the recursive
      // calls land in the caller's lists.
      ArrayMap<String, ArrayList<VoucherLocalDataEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<VoucherLocalDataEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipvoucherLocalDataAscomNorvinoBeneficiaryDataVouchersPersistencyVoucherLocalDataEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<VoucherLocalDataEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk. Its count is nonzero only when the key total is not a
      // multiple of the limit.
      if (_tmpIndex > 0) {
        __fetchRelationshipvoucherLocalDataAscomNorvinoBeneficiaryDataVouchersPersistencyVoucherLocalDataEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `voucher_local_data_voucher_code`,`voucher_local_data_closed_covid_banner`,`voucher_local_data_closed_promotional_banner`,`voucher_local_data_displayed_extra_nights_banner` FROM `voucher_local_data` WHERE `voucher_local_data_voucher_code` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one `?` per key, separated by commas, so the IN list has exactly as many placeholders
    // as there are keys.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set order. Order has no effect because IN only tests membership, and a
    // null key binds NULL, which matches no row.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No copy is requested because this cursor is read in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. In that case the method adds nothing and
      // leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "voucher_local_data_voucher_code");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the explicit SELECT column order, so they must change if that
      // column list changes.
      final int _cursorIndexOfCode = 0;
      final int _cursorIndexOfClosedCovidBanner = 1;
      final int _cursorIndexOfClosedPromotionalBanner = 2;
      final int _cursorIndexOfDisplayedExtraNightBanner = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose code is not a requested key get null back from the map and are skipped.
        final ArrayList<VoucherLocalDataEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final VoucherLocalDataEntity _item_1;
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
          }
          final boolean _tmpClosedCovidBanner;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfClosedCovidBanner);
          _tmpClosedCovidBanner = _tmp != 0;
          final boolean _tmpClosedPromotionalBanner;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfClosedPromotionalBanner);
          _tmpClosedPromotionalBanner = _tmp_1 != 0;
          final boolean _tmpDisplayedExtraNightBanner;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfDisplayedExtraNightBanner);
          _tmpDisplayedExtraNightBanner = _tmp_2 != 0;
          _item_1 = new VoucherLocalDataEntity(_tmpCode,_tmpClosedCovidBanner,_tmpClosedPromotionalBanner,_tmpDisplayedExtraNightBanner);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads product rows whose product_id is a requested key and adds each to its key's list,
  // chunking large key sets exactly as the local data helper does.
  private void __fetchRelationshipproductAscomNorvinoBeneficiaryDataVouchersPersistencyProductEntity(
      final ArrayMap<String, ArrayList<ProductEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split the keys into chunks that fit SQLite's bind parameter limit
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks of at most the bind limit are sent recursively. Each recursive call takes the
      // small-map path because its size is at most the limit.
      ArrayMap<String, ArrayList<ProductEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ProductEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipproductAscomNorvinoBeneficiaryDataVouchersPersistencyProductEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ProductEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipproductAscomNorvinoBeneficiaryDataVouchersPersistencyProductEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `product_id`,`product_name`,`product_description`,`product_is_reservable`,`product_is_mixed`,`product_is_exchange_only`,`product_custom_type`,`product_images`,`product_universe`,`product_countries` FROM `product` WHERE `product_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // A missing product_id column makes the method return with the lists untouched.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "product_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfDescription = 2;
      final int _cursorIndexOfReservable = 3;
      final int _cursorIndexOfMixed = 4;
      final int _cursorIndexOfExchangeOnly = 5;
      final int _cursorIndexOfCustomType = 6;
      final int _cursorIndexOfImages = 7;
      final int _cursorIndexOfUniverse = 8;
      final int _cursorIndexOfCountries = 9;
      while (_cursor.moveToNext()) {
        // Rows with a NULL product_id are skipped before the map lookup, since they cannot belong
        // to any requested key.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<ProductEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ProductEntity _item_1;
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
          // These product flags are nullable Booleans: a NULL column stays null instead of
          // becoming false as the voucher flags do. A stored 0 becomes false and any other integer
          // becomes true.
          final Boolean _tmpReservable;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfReservable)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfReservable);
          }
          if (_tmp == null) {
            _tmpReservable = null;
          } else {
            _tmpReservable = _tmp != 0;
          }
          final Boolean _tmpMixed;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfMixed)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfMixed);
          }
          if (_tmp_1 == null) {
            _tmpMixed = null;
          } else {
            _tmpMixed = _tmp_1 != 0;
          }
          final Boolean _tmpExchangeOnly;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfExchangeOnly)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfExchangeOnly);
          }
          if (_tmp_2 == null) {
            _tmpExchangeOnly = null;
          } else {
            _tmpExchangeOnly = _tmp_2 != 0;
          }
          final String _tmpCustomType;
          if (_cursor.isNull(_cursorIndexOfCustomType)) {
            _tmpCustomType = null;
          } else {
            _tmpCustomType = _cursor.getString(_cursorIndexOfCustomType);
          }
          final List<LocalImage> _tmpImages;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfImages)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfImages);
          }
          // Images, universe and countries are each stored as one text column and decoded by the
          // JSON converter.
          _tmpImages = __jsonConverters.jsonToImages(_tmp_3);
          final LocalUniverse _tmpUniverse;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUniverse)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUniverse);
          }
          _tmpUniverse = __jsonConverters.jsonToUniverse(_tmp_4);
          final List<LocalCountry> _tmpCountries;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfCountries)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfCountries);
          }
          _tmpCountries = __jsonConverters.jsonToCountries(_tmp_5);
          _item_1 = new ProductEntity(_tmpId,_tmpName,_tmpDescription,_tmpReservable,_tmpMixed,_tmpExchangeOnly,_tmpCustomType,_tmpImages,_tmpUniverse,_tmpCountries);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads user rows whose user_email is among the keys. Large key sets are chunked by the bind
  // limit, the same way as the other helpers.
  private void __fetchRelationshipuserAscomNorvinoBeneficiaryDataVouchersPersistencyUserEntity(
      final ArrayMap<String, ArrayList<UserEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split the keys into chunks that fit SQLite's bind parameter limit
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The chunking copies key and list pairs by index from the ArrayMap, so the lists filled in
      // the chunks are the caller's own lists.
      ArrayMap<String, ArrayList<UserEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<UserEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipuserAscomNorvinoBeneficiaryDataVouchersPersistencyUserEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<UserEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipuserAscomNorvinoBeneficiaryDataVouchersPersistencyUserEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `user_email`,`user_country_code`,`user_first_name`,`user_last_name`,`user_phone_number`,`user_billing_first_name`,`user_billing_last_name`,`user_billing_address_one`,`user_billing_address_two`,`user_billing_city`,`user_billing_postal_code`,`user_billing_country_code` FROM `user` WHERE `user_email` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The email column is the link key here. If it is absent, the method returns and users stay
      // empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "user_email");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Index 0 is user_email, which UserEntity receives as its first argument.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCountryCode = 1;
      final int _cursorIndexOfFirstName = 2;
      final int _cursorIndexOfLastName = 3;
      final int _cursorIndexOfPhoneNumber = 4;
      final int _cursorIndexOfBillingFirstName = 5;
      final int _cursorIndexOfBillingLastName = 6;
      final int _cursorIndexOfBillingAddressOne = 7;
      final int _cursorIndexOfBillingAddressTwo = 8;
      final int _cursorIndexOfBillingCity = 9;
      final int _cursorIndexOfBillingPostalCode = 10;
      final int _cursorIndexOfBillingCountryCode = 11;
      while (_cursor.moveToNext()) {
        // A NULL email cannot match a requested key, so the row is skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<UserEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final UserEntity _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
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
          _item_1 = new UserEntity(_tmpId,_tmpCountryCode,_tmpFirstName,_tmpLastName,_tmpPhoneNumber,_tmpBillingFirstName,_tmpBillingLastName,_tmpBillingAddressOne,_tmpBillingAddressTwo,_tmpBillingCity,_tmpBillingPostalCode,_tmpBillingCountryCode);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads bookings for the requested voucher codes and attaches each booking's experiences, which
  // in turn carry partners. It reads in two passes around the experience fetch.
  private void __fetchRelationshipbookingAscomNorvinoBeneficiaryDataVouchersLegacyPersistencyEntityBookingEntity(
      final ArrayMap<String, ArrayList<BookingWithExperience>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split the keys into chunks that fit SQLite's bind parameter limit
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunking works as in the other helpers. Each chunk also runs its own experience and
      // partner queries, so one large key set costs several rounds of nested queries.
      ArrayMap<String, ArrayList<BookingWithExperience>> _tmpInnerMap = new ArrayMap<String, ArrayList<BookingWithExperience>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipbookingAscomNorvinoBeneficiaryDataVouchersLegacyPersistencyEntityBookingEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<BookingWithExperience>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipbookingAscomNorvinoBeneficiaryDataVouchersLegacyPersistencyEntityBookingEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `booking_id`,`booking_voucher_code`,`booking_experience_id`,`booking_start_date`,`booking_end_date`,`booking_status`,`booking_raw_status` FROM `booking` WHERE `booking_voucher_code` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Copying is allowed because this cursor is rewound and read a second time after the
    // experience query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "booking_voucher_code");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfVoucherCode = 1;
      final int _cursorIndexOfExperienceId = 2;
      final int _cursorIndexOfStartDate = 3;
      final int _cursorIndexOfEndDate = 4;
      final int _cursorIndexOfStatus = 5;
      final int _cursorIndexOfRawStatus = 6;
      // Collects booking_experience_id values as keys for the experience fetch. A NULL experience
      // id becomes a null key, which ArrayMap accepts.
      final ArrayMap<String, ArrayList<ExperienceWithPartner>> _collectionExperience = new ArrayMap<String, ArrayList<ExperienceWithPartner>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfExperienceId);
        ArrayList<ExperienceWithPartner> _tmpExperienceCollection = _collectionExperience.get(_tmpKey);
        if (_tmpExperienceCollection == null) {
          _tmpExperienceCollection = new ArrayList<ExperienceWithPartner>();
          _collectionExperience.put(_tmpKey, _tmpExperienceCollection);
        }
      }
      // Rewinds before the second pass that builds BookingWithExperience objects.
      _cursor.moveToPosition(-1);
      // Fills the experience lists before any booking object is built, so the second pass can
      // attach complete lists.
      __fetchRelationshipexperienceAscomNorvinoBeneficiaryDataVouchersLegacyPersistencyEntityExperienceWithPartner(_collectionExperience);
      while (_cursor.moveToNext()) {
        // Rows whose voucher code is not a requested key, including NULL codes, are ignored.
        final ArrayList<BookingWithExperience> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final BookingWithExperience _item_1;
          final BookingEntity _tmpBooking;
          // The booking entity is null only when all seven columns are NULL.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVoucherCode) && _cursor.isNull(_cursorIndexOfExperienceId) && _cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfRawStatus))) {
            final int _tmpId;
            // booking_id is read with getInt, so a NULL id reads as 0.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpVoucherCode;
            if (_cursor.isNull(_cursorIndexOfVoucherCode)) {
              _tmpVoucherCode = null;
            } else {
              _tmpVoucherCode = _cursor.getString(_cursorIndexOfVoucherCode);
            }
            final String _tmpExperienceId;
            if (_cursor.isNull(_cursorIndexOfExperienceId)) {
              _tmpExperienceId = null;
            } else {
              _tmpExperienceId = _cursor.getString(_cursorIndexOfExperienceId);
            }
            final LocalDateTime _tmpStartDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartDate);
            }
            _tmpStartDate = __jsonConverters.jsonToThreetenValue(_tmp);
            final LocalDateTime _tmpEndDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEndDate);
            }
            _tmpEndDate = __jsonConverters.jsonToThreetenValue(_tmp_1);
            final BoxBookingDetails.BookingStatus _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            // The booking status text is mapped by the legacy converter, and the raw text is also
            // kept unchanged in rawStatus.
            _tmpStatus = __legacyVouchersConverters.stringToBookingStatus(_tmp_2);
            final String _tmpRawStatus;
            if (_cursor.isNull(_cursorIndexOfRawStatus)) {
              _tmpRawStatus = null;
            } else {
              _tmpRawStatus = _cursor.getString(_cursorIndexOfRawStatus);
            }
            _tmpBooking = new BookingEntity(_tmpId,_tmpVoucherCode,_tmpExperienceId,_tmpStartDate,_tmpEndDate,_tmpStatus,_tmpRawStatus);
          }  else  {
            _tmpBooking = null;
          }
          ArrayList<ExperienceWithPartner> _tmpChildrenCollection;
          // Looks up the experience list by this row's experience id. A null key was bound as NULL
          // in the experience query, which matched nothing, so that booking gets an empty list.
          _tmpChildrenCollection = _collectionExperience.get(_cursor.getString(_cursorIndexOfExperienceId));
          if (_tmpChildrenCollection == null) {
            _tmpChildrenCollection = new ArrayList<ExperienceWithPartner>();
          }
          _item_1 = new BookingWithExperience();
          _item_1.booking = _tmpBooking;
          _item_1.experiences = _tmpChildrenCollection;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads experience rows for the requested ids and attaches the partners named by
  // experience_partner_id. It uses the same two-pass pattern as the booking helper.
  private void __fetchRelationshipexperienceAscomNorvinoBeneficiaryDataVouchersLegacyPersistencyEntityExperienceWithPartner(
      final ArrayMap<String, ArrayList<ExperienceWithPartner>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split the keys into chunks that fit SQLite's bind parameter limit
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<ExperienceWithPartner>> _tmpInnerMap = new ArrayMap<String, ArrayList<ExperienceWithPartner>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipexperienceAscomNorvinoBeneficiaryDataVouchersLegacyPersistencyEntityExperienceWithPartner(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ExperienceWithPartner>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshipexperienceAscomNorvinoBeneficiaryDataVouchersLegacyPersistencyEntityExperienceWithPartner(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `experience_id`,`experience_partner_id`,`experience_name`,`experience_description`,`experience_average_rating`,`experience_reviews_number`,`experience_is_reservable`,`experience_components`,`experience_people_number`,`experience_is_cancellable`,`experience_cancellable_until_date`,`experience_cancellable_days_until`,`experience_restrictions`,`experience_images` FROM `experience` WHERE `experience_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Copying is allowed because the cursor is read twice around the partner fetch.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "experience_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfPartnerId = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfAverageRating = 4;
      final int _cursorIndexOfReviewsNumber = 5;
      final int _cursorIndexOfReservable = 6;
      final int _cursorIndexOfComponents = 7;
      final int _cursorIndexOfPeopleNumber = 8;
      final int _cursorIndexOfCancellable = 9;
      final int _cursorIndexOfCancellableUntilDate = 10;
      final int _cursorIndexOfCancellableDaysUntil = 11;
      final int _cursorIndexOfRestrictions = 12;
      final int _cursorIndexOfImages = 13;
      final ArrayMap<String, ArrayList<PartnerEntity>> _collectionPartner = new ArrayMap<String, ArrayList<PartnerEntity>>();
      while (_cursor.moveToNext()) {
        // Gathers partner ids as keys. A NULL partner id gives a null key whose list stays empty.
        final String _tmpKey = _cursor.getString(_cursorIndexOfPartnerId);
        ArrayList<PartnerEntity> _tmpPartnerCollection = _collectionPartner.get(_tmpKey);
        if (_tmpPartnerCollection == null) {
          _tmpPartnerCollection = new ArrayList<PartnerEntity>();
          _collectionPartner.put(_tmpKey, _tmpPartnerCollection);
        }
      }
      _cursor.moveToPosition(-1);
      // Partners are fetched once for all gathered ids before any experience object is built.
      __fetchRelationshippartnerAscomNorvinoBeneficiaryDataVouchersLegacyPersistencyEntityPartnerEntity(_collectionPartner);
      while (_cursor.moveToNext()) {
        final ArrayList<ExperienceWithPartner> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final ExperienceWithPartner _item_1;
          final ExperienceEntity _tmpExperience;
          // The experience entity is null only when all fourteen columns are NULL.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPartnerId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfAverageRating) && _cursor.isNull(_cursorIndexOfReviewsNumber) && _cursor.isNull(_cursorIndexOfReservable) && _cursor.isNull(_cursorIndexOfComponents) && _cursor.isNull(_cursorIndexOfPeopleNumber) && _cursor.isNull(_cursorIndexOfCancellable) && _cursor.isNull(_cursorIndexOfCancellableUntilDate) && _cursor.isNull(_cursorIndexOfCancellableDaysUntil) && _cursor.isNull(_cursorIndexOfRestrictions) && _cursor.isNull(_cursorIndexOfImages))) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPartnerId;
            if (_cursor.isNull(_cursorIndexOfPartnerId)) {
              _tmpPartnerId = null;
            } else {
              _tmpPartnerId = _cursor.getString(_cursorIndexOfPartnerId);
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
            final Float _tmpAverageRating;
            if (_cursor.isNull(_cursorIndexOfAverageRating)) {
              _tmpAverageRating = null;
            } else {
              // Rating and cancellable-days are nullable Floats, so NULL stays null instead of
              // reading as 0.
              _tmpAverageRating = _cursor.getFloat(_cursorIndexOfAverageRating);
            }
            final Integer _tmpNumberOfReviews;
            if (_cursor.isNull(_cursorIndexOfReviewsNumber)) {
              _tmpNumberOfReviews = null;
            } else {
              _tmpNumberOfReviews = _cursor.getInt(_cursorIndexOfReviewsNumber);
            }
            final Boolean _tmpReservable;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfReservable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfReservable);
            }
            if (_tmp == null) {
              _tmpReservable = null;
            } else {
              _tmpReservable = _tmp != 0;
            }
            final List<Experience> _tmpComponents;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfComponents)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfComponents);
            }
            // The components list is stored as text and decoded by the legacy converter into
            // Experience objects.
            _tmpComponents = __legacyVouchersConverters.stringToListOfLocalExperience(_tmp_1);
            final String _tmpPeopleNumber;
            if (_cursor.isNull(_cursorIndexOfPeopleNumber)) {
              _tmpPeopleNumber = null;
            } else {
              _tmpPeopleNumber = _cursor.getString(_cursorIndexOfPeopleNumber);
            }
            final Boolean _tmpCancellable;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCancellable)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCancellable);
            }
            if (_tmp_2 == null) {
              _tmpCancellable = null;
            } else {
              _tmpCancellable = _tmp_2 != 0;
            }
            final LocalDateTime _tmpCancellableUntilDate;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCancellableUntilDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCancellableUntilDate);
            }
            // The cancellable-until date is stored as text and decoded like the other dates.
            _tmpCancellableUntilDate = __jsonConverters.jsonToThreetenValue(_tmp_3);
            final Float _tmpCancellableDaysUntil;
            if (_cursor.isNull(_cursorIndexOfCancellableDaysUntil)) {
              _tmpCancellableDaysUntil = null;
            } else {
              _tmpCancellableDaysUntil = _cursor.getFloat(_cursorIndexOfCancellableDaysUntil);
            }
            final List<String> _tmpRestrictions;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRestrictions)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfRestrictions);
            }
            _tmpRestrictions = __jsonConverters.jsonToStrings(_tmp_4);
            final List<LocalImage> _tmpImages;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfImages);
            }
            _tmpImages = __jsonConverters.jsonToImages(_tmp_5);
            _tmpExperience = new ExperienceEntity(_tmpId,_tmpPartnerId,_tmpName,_tmpDescription,_tmpAverageRating,_tmpNumberOfReviews,_tmpReservable,_tmpComponents,_tmpPeopleNumber,_tmpCancellable,_tmpCancellableUntilDate,_tmpCancellableDaysUntil,_tmpRestrictions,_tmpImages);
          }  else  {
            _tmpExperience = null;
          }
          ArrayList<PartnerEntity> _tmpPartnersCollection;
          // Attaches this experience's partner list, or an empty list when its partner id
          // collected none.
          _tmpPartnersCollection = _collectionPartner.get(_cursor.getString(_cursorIndexOfPartnerId));
          if (_tmpPartnersCollection == null) {
            _tmpPartnersCollection = new ArrayList<PartnerEntity>();
          }
          _item_1 = new ExperienceWithPartner();
          _item_1.experience = _tmpExperience;
          _item_1.partners = _tmpPartnersCollection;
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads partner rows for the requested partner ids and appends each to its key's list. This is
  // the deepest level of the nested relation chain.
  private void __fetchRelationshippartnerAscomNorvinoBeneficiaryDataVouchersLegacyPersistencyEntityPartnerEntity(
      final ArrayMap<String, ArrayList<PartnerEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split the keys into chunks that fit SQLite's bind parameter limit
    if (_map.size() > androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Keys beyond the bind limit are split into chunks. The chunks share the caller's list
      // objects, so results accumulate in place.
      ArrayMap<String, ArrayList<PartnerEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<PartnerEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      final int _limit = _map.size();
      int _mapIndex = 0;
      int _tmpIndex = 0;
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippartnerAscomNorvinoBeneficiaryDataVouchersLegacyPersistencyEntityPartnerEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<PartnerEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        __fetchRelationshippartnerAscomNorvinoBeneficiaryDataVouchersLegacyPersistencyEntityPartnerEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `partner_id`,`partner_name`,`partner_address`,`partner_city`,`partner_postal_code`,`partner_region_name`,`partner_phone_number`,`partner_supplemental_charges`,`partner_country_code`,`partner_country_name`,`partner_longitude`,`partner_latitude` FROM `partner` WHERE `partner_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Single-pass read, so no cursor copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "partner_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfAddress = 2;
      final int _cursorIndexOfCity = 3;
      final int _cursorIndexOfPostalCode = 4;
      final int _cursorIndexOfRegionName = 5;
      final int _cursorIndexOfPhoneNumber = 6;
      final int _cursorIndexOfSupplementalCharges = 7;
      final int _cursorIndexOfCountryCode = 8;
      final int _cursorIndexOfCountryName = 9;
      final int _cursorIndexOfLongitude = 10;
      final int _cursorIndexOfLatitude = 11;
      while (_cursor.moveToNext()) {
        // The partner_id value selects the target list. Rows for ids that were not requested get
        // null back and are skipped.
        final ArrayList<PartnerEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
        if (_tmpRelation != null) {
          final PartnerEntity _item_1;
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
          final String _tmpAddress;
          if (_cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          }
          final String _tmpCity;
          if (_cursor.isNull(_cursorIndexOfCity)) {
            _tmpCity = null;
          } else {
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
          }
          final String _tmpPostalCode;
          if (_cursor.isNull(_cursorIndexOfPostalCode)) {
            _tmpPostalCode = null;
          } else {
            _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
          }
          final String _tmpRegionName;
          if (_cursor.isNull(_cursorIndexOfRegionName)) {
            _tmpRegionName = null;
          } else {
            _tmpRegionName = _cursor.getString(_cursorIndexOfRegionName);
          }
          final String _tmpPhoneNumber;
          if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
            _tmpPhoneNumber = null;
          } else {
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
          }
          final String _tmpSupplementalCharges;
          if (_cursor.isNull(_cursorIndexOfSupplementalCharges)) {
            _tmpSupplementalCharges = null;
          } else {
            _tmpSupplementalCharges = _cursor.getString(_cursorIndexOfSupplementalCharges);
          }
          final String _tmpCountryCode;
          if (_cursor.isNull(_cursorIndexOfCountryCode)) {
            _tmpCountryCode = null;
          } else {
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
          }
          final String _tmpCountryName;
          if (_cursor.isNull(_cursorIndexOfCountryName)) {
            _tmpCountryName = null;
          } else {
            _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
          }
          final BigDecimal _tmpLongitude;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfLongitude);
          }
          // Longitude and latitude are stored as text and parsed into BigDecimal by the JSON
          // converter. A NULL column passes null to it.
          _tmpLongitude = __jsonConverters.jsonToBigDecimal(_tmp);
          final BigDecimal _tmpLatitude;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfLatitude);
          }
          _tmpLatitude = __jsonConverters.jsonToBigDecimal(_tmp_1);
          // Builds the partner from all twelve columns in SELECT order and appends it to every
          // voucher path that requested this id through the shared list.
          _item_1 = new PartnerEntity(_tmpId,_tmpName,_tmpAddress,_tmpCity,_tmpPostalCode,_tmpRegionName,_tmpPhoneNumber,_tmpSupplementalCharges,_tmpCountryCode,_tmpCountryName,_tmpLongitude,_tmpLatitude);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
