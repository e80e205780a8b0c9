/*
 * Writes VoucherEntity rows into the SQLite `voucher` table through Room, turning each entity
 * field into one bound statement argument. The constructor builds statement adapters against the
 * given RoomDatabase. The INSERT OR REPLACE adapter kept in insertionAdapter is the one reached
 * from outside, through findIds. findIds wraps a batch insert in a Single, so nothing touches the
 * database until the Single is subscribed. Then the whole list is written inside one transaction
 * that either commits as a whole or rolls back. Field values pass through three converter objects
 * held by the DAO, which turn enums, dates, filters and string lists into text columns.
 */
package app.lookup;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.JsonConverters;
import app.voucher.model.VoucherJsonConverter;
import com.norvino.beneficiary.data.vouchers.legacy.persistency.converters.LegacyVouchersConverters;
import com.norvino.beneficiary.data.vouchers.persistency.VoucherEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class VoucherDaoImpl implements VoucherIdLookup {
    /**
     * Turns the voucher status, the voucher type and the search filter into text for indexes 3, 4
     * and 12. One instance serves every bind call of this DAO.
     */
    private final VoucherJsonConverter __voucherConverters = new VoucherJsonConverter();
    /**
     * Turns the four date or time values (expiration, grace period end, search date, search
     * timestamp) and the recent-searches string list into text.
     */
    private final JsonConverters __jsonConverters = new JsonConverters();
    /**
     * Supplies the text form of the review sort type, bound at index 15.
     */
    private final LegacyVouchersConverters __legacyConverters = new LegacyVouchersConverters();

    /**
     * The database the adapters compile their statements against, and the one findIds opens its
     * transaction on.
     */
    private final RoomDatabase database;

    /** The REPLACE adapter, the one findIds writes through. */
    private final EntityInsertionAdapter<VoucherEntity> insertionAdapter;


    /**
     * Only builds the statement adapters for the given database. No SQL runs here, because Room
     * compiles each adapter's query when the statement is first acquired.
     */
    public VoucherDaoImpl(RoomDatabase $database) {
        this.database = $database;
        // Adapter for the upsert path. A row that clashes with an existing one on a unique or
        // primary key is deleted and the new row is inserted in its place, so writing the same
        // voucher again overwrites it instead of failing the batch.
        this.insertionAdapter = new EntityInsertionAdapter<VoucherEntity>($database) {
            @Override
            public String createQuery() {
                // Eighteen placeholders, in the same order as the column list. Placeholder n takes
                // the nth column, so bind must fill indexes 1 to 18 in exactly this order; for
                // example, index 15 is voucher_review_sort_type. Adding a column means changing
                // this list, the VALUES count and bind together.
                return "INSERT OR REPLACE INTO `voucher` (`voucher_code`,`voucher_confirmation_code`,`voucher_status`,`voucher_type`,`voucher_is_booked`,`voucher_is_redeemed`,`voucher_is_invoiced`,`voucher_expiration_date`,`voucher_grace_period_end_date`,`voucher_booking_url`,`voucher_exchange_url`,`voucher_search_term`,`voucher_search_date`,`voucher_search_timestamp`,`voucher_review_sort_type`,`voucher_recent_searches`,`voucher_product_id`,`voucher_user_email`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds one entity to the compiled statement before each execute. Every nullable value
            // is tested first because bindString rejects a null Java string, so a missing value
            // must go in as SQL NULL through bindNull.
            @Override
            public void bind(SupportSQLiteStatement statement, VoucherEntity value) {
                // Index 1 is voucher_code. A null code is stored as NULL, not skipped, so the
                // column count of the statement stays fixed.
                if (value.getCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCode());
                }
                if (value.getConfirmationCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getConfirmationCode());
                }
                // A converter can return null too, so the null test is on the converter's output,
                // not on the entity getter. A null result stores NULL in the column.
                String statusTmp = VoucherDaoImpl.this.__voucherConverters.statusToJson(value.getStatus());
                if (statusTmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, statusTmp);
                }
                String typeTmp = VoucherDaoImpl.this.__voucherConverters.typeToJson(value.getType());
                if (typeTmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, typeTmp);
                }
                // SQLite has no boolean type, so the three flags are stored as integers, true as 1
                // and false as 0. For example, a booked but not redeemed voucher binds 1 at index
                // 5 and 0 at index 6.
                statement.bindLong(5, value.isBooked() ? 1L : 0L);
                statement.bindLong(6, value.isRedeemed() ? 1L : 0L);
                statement.bindLong(7, value.isInvoiced() ? 1L : 0L);
                // Dates go in as the converter's text form, and the same conversion is applied at
                // indexes 9, 13 and 14. The stored value is therefore text, and comparisons on it
                // in SQL follow text order.
                String expirationDateTmp = VoucherDaoImpl.this.__jsonConverters.threetenToJson(value.getExpirationDate());
                if (expirationDateTmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, expirationDateTmp);
                }
                String gracePeriodEndDateTmp = VoucherDaoImpl.this.__jsonConverters.threetenToJson(value.getGracePeriodEndDate());
                if (gracePeriodEndDateTmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, gracePeriodEndDateTmp);
                }
                if (value.getBookingUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getBookingUrl());
                }
                if (value.getExchangeUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getExchangeUrl());
                }
                // The search term is stored as the filter converter's text. If that converter
                // returns null, the column holds NULL.
                String searchTermTmp = VoucherDaoImpl.this.__voucherConverters.filterToJson(value.getSearchTerm());
                if (searchTermTmp == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, searchTermTmp);
                }
                String searchDateTmp = VoucherDaoImpl.this.__jsonConverters.threetenToJson(value.getSearchDate());
                if (searchDateTmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, searchDateTmp);
                }
                String searchTimestampTmp = VoucherDaoImpl.this.__jsonConverters.threetenToJson(value.getSearchTimestamp());
                if (searchTimestampTmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, searchTimestampTmp);
                }
                // The review sort type goes through the legacy converter, unlike the status and
                // type enums above, which use the voucher converter.
                String reviewsSortTypeTmp = VoucherDaoImpl.this.__legacyConverters.reviewSortTypeToString(value.getReviewsSortType());
                if (reviewsSortTypeTmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, reviewsSortTypeTmp);
                }
                // The whole recent-searches list is packed into one text value in a single column,
                // not spread across rows.
                String recentSearchesTmp = VoucherDaoImpl.this.__jsonConverters.stringsToJson(value.getRecentSearches());
                if (recentSearchesTmp == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, recentSearchesTmp);
                }
                // Plain strings need no converter and are bound exactly as the entity returns
                // them.
                if (value.getProductId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getProductId());
                }
                // Last placeholder. The highest index bound here must match the column count in
                // createQuery, because binding an index past the placeholder count makes the
                // statement fail.
                if (value.getUserEmail() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getUserEmail());
                }
            }
        };
        new EntityInsertionAdapter<VoucherEntity>($database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `voucher` (`voucher_code`,`voucher_confirmation_code`,`voucher_status`,`voucher_type`,`voucher_is_booked`,`voucher_is_redeemed`,`voucher_is_invoiced`,`voucher_expiration_date`,`voucher_grace_period_end_date`,`voucher_booking_url`,`voucher_exchange_url`,`voucher_search_term`,`voucher_search_date`,`voucher_search_timestamp`,`voucher_review_sort_type`,`voucher_recent_searches`,`voucher_product_id`,`voucher_user_email`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VoucherEntity value) {
                if (value.getCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCode());
                }
                if (value.getConfirmationCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getConfirmationCode());
                }
                String statusTmp = VoucherDaoImpl.this.__voucherConverters.statusToJson(value.getStatus());
                if (statusTmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, statusTmp);
                }
                String typeTmp = VoucherDaoImpl.this.__voucherConverters.typeToJson(value.getType());
                if (typeTmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, typeTmp);
                }
                statement.bindLong(5, value.isBooked() ? 1L : 0L);
                statement.bindLong(6, value.isRedeemed() ? 1L : 0L);
                statement.bindLong(7, value.isInvoiced() ? 1L : 0L);
                String expirationDateTmp = VoucherDaoImpl.this.__jsonConverters.threetenToJson(value.getExpirationDate());
                if (expirationDateTmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, expirationDateTmp);
                }
                String gracePeriodEndDateTmp = VoucherDaoImpl.this.__jsonConverters.threetenToJson(value.getGracePeriodEndDate());
                if (gracePeriodEndDateTmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, gracePeriodEndDateTmp);
                }
                if (value.getBookingUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getBookingUrl());
                }
                if (value.getExchangeUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getExchangeUrl());
                }
                String searchTermTmp = VoucherDaoImpl.this.__voucherConverters.filterToJson(value.getSearchTerm());
                if (searchTermTmp == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, searchTermTmp);
                }
                String searchDateTmp = VoucherDaoImpl.this.__jsonConverters.threetenToJson(value.getSearchDate());
                if (searchDateTmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, searchDateTmp);
                }
                String searchTimestampTmp = VoucherDaoImpl.this.__jsonConverters.threetenToJson(value.getSearchTimestamp());
                if (searchTimestampTmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, searchTimestampTmp);
                }
                String reviewsSortTypeTmp = VoucherDaoImpl.this.__legacyConverters.reviewSortTypeToString(value.getReviewsSortType());
                if (reviewsSortTypeTmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, reviewsSortTypeTmp);
                }
                String recentSearchesTmp = VoucherDaoImpl.this.__jsonConverters.stringsToJson(value.getRecentSearches());
                if (recentSearchesTmp == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, recentSearchesTmp);
                }
                if (value.getProductId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getProductId());
                }
                if (value.getUserEmail() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getUserEmail());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<VoucherEntity>($database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `voucher` WHERE `voucher_code` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VoucherEntity value) {
                if (value.getCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCode());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<VoucherEntity>($database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `voucher` SET `voucher_code` = ?,`voucher_confirmation_code` = ?,`voucher_status` = ?,`voucher_type` = ?,`voucher_is_booked` = ?,`voucher_is_redeemed` = ?,`voucher_is_invoiced` = ?,`voucher_expiration_date` = ?,`voucher_grace_period_end_date` = ?,`voucher_booking_url` = ?,`voucher_exchange_url` = ?,`voucher_search_term` = ?,`voucher_search_date` = ?,`voucher_search_timestamp` = ?,`voucher_review_sort_type` = ?,`voucher_recent_searches` = ?,`voucher_product_id` = ?,`voucher_user_email` = ? WHERE `voucher_code` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VoucherEntity value) {
                if (value.getCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCode());
                }
                if (value.getConfirmationCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getConfirmationCode());
                }
                String statusTmp = VoucherDaoImpl.this.__voucherConverters.statusToJson(value.getStatus());
                if (statusTmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, statusTmp);
                }
                String typeTmp = VoucherDaoImpl.this.__voucherConverters.typeToJson(value.getType());
                if (typeTmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, typeTmp);
                }
                statement.bindLong(5, value.isBooked() ? 1L : 0L);
                statement.bindLong(6, value.isRedeemed() ? 1L : 0L);
                statement.bindLong(7, value.isInvoiced() ? 1L : 0L);
                String expirationDateTmp = VoucherDaoImpl.this.__jsonConverters.threetenToJson(value.getExpirationDate());
                if (expirationDateTmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, expirationDateTmp);
                }
                String gracePeriodEndDateTmp = VoucherDaoImpl.this.__jsonConverters.threetenToJson(value.getGracePeriodEndDate());
                if (gracePeriodEndDateTmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, gracePeriodEndDateTmp);
                }
                if (value.getBookingUrl() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getBookingUrl());
                }
                if (value.getExchangeUrl() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getExchangeUrl());
                }
                String searchTermTmp = VoucherDaoImpl.this.__voucherConverters.filterToJson(value.getSearchTerm());
                if (searchTermTmp == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, searchTermTmp);
                }
                String searchDateTmp = VoucherDaoImpl.this.__jsonConverters.threetenToJson(value.getSearchDate());
                if (searchDateTmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, searchDateTmp);
                }
                String searchTimestampTmp = VoucherDaoImpl.this.__jsonConverters.threetenToJson(value.getSearchTimestamp());
                if (searchTimestampTmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, searchTimestampTmp);
                }
                String reviewsSortTypeTmp = VoucherDaoImpl.this.__legacyConverters.reviewSortTypeToString(value.getReviewsSortType());
                if (reviewsSortTypeTmp == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, reviewsSortTypeTmp);
                }
                String recentSearchesTmp = VoucherDaoImpl.this.__jsonConverters.stringsToJson(value.getRecentSearches());
                if (recentSearchesTmp == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, recentSearchesTmp);
                }
                if (value.getProductId() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getProductId());
                }
                if (value.getUserEmail() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getUserEmail());
                }
                // key for the WHERE clause
                if (value.getCode() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getCode());
                }
            }
        };
        new SharedSQLiteStatement($database) {
            @Override
            public String createQuery() {
                return "DELETE FROM voucher WHERE voucher_code = ?";
            }
        };
        new SharedSQLiteStatement($database) {
            @Override
            public String createQuery() {
                return "DELETE FROM voucher";
            }
        };
    }

    /**
     * Reports no converter classes for the database to supply. This DAO creates the converters it
     * uses in its own field initializers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts or replaces every item and emits their row ids. The work sits in a Callable, so it
     * runs only when the Single is subscribed, on whatever scheduler the caller picks, and runs
     * again on each new subscription.
     */
    @Override
    public Single<List<Long>> findIds(final List<? extends VoucherEntity> items) {
        // Same as the product lookup: the whole batch is written in one transaction and the row
        // ids come back in input order.
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // Starting the transaction before the insert puts all rows in it. If row 3 of 5
                // fails, none of the five stays written.
                database.beginTransaction();
                try {
                    // Binds and executes the REPLACE statement once per item and collects the
                    // rowid each insert returns.
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
                    // Marks the transaction for commit only after every row went in. If
                    // insertAndReturnIdsList throws, this line is skipped and the exception
                    // reaches the subscriber as an error.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Runs on both success and failure. Without the success mark above, the
                    // transaction rolls back; without this call, the transaction would stay open
                    // on the database.
                    database.endTransaction();
                }
            }
        });
    }
}
