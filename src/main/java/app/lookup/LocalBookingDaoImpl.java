/*
 * Writes batches of booking entities into local_booking and returns the row id of each, wrapped in
 * an RxJava Single that does the work only when subscribed. The constructor builds one insertion
 * adapter whose bind fills the fourteen statement slots from the entity, turning nested values
 * into text through the two converter objects. findIds runs that adapter over the whole list
 * inside one transaction on the given database.
 */
package app.lookup;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.user.mapping.UserInfoKt;
import com.norvino.beneficiary.data.vouchers.legacy.persistency.converters.LegacyVouchersConverters;
import converters.JsonConverters;

import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.LocalBookingEntity;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes LocalBookingEntity rows to the `local_booking` table for the id lookup; an id of 0 gets a new rowid
 * through nullif, and the user info, dates, availability and price are stored as JSON text.
 */
public final class LocalBookingDaoImpl implements LocalBookingIdLookup {
    /**
     * Converts the check-in and check-out dates to text in bind.
     */
    private final JsonConverters jsonConverters = new JsonConverters();

    /**
     * Converts the booking availability and the total to pay to text in bind.
     */
    private final LegacyVouchersConverters converters = new LegacyVouchersConverters();

    /**
     * Used by findIds to begin, mark and end the transaction around the adapter's writes.
     */
    private final RoomDatabase database;

    /** The REPLACE adapter, the one findIds writes through. */
    private final EntityInsertionAdapter<LocalBookingEntity> insertionAdapter;

    public LocalBookingDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<LocalBookingEntity>(database) {
            @Override
            public String createQuery() {
                // Column order here fixes the slot numbers bind uses, from 1 for the id to 14 for
                // the payment method. With OR REPLACE, a row clashing on a unique or primary key
                // is deleted and the new one written, so an entity whose nonzero id already exists
                // overwrites that row.
                return "INSERT OR REPLACE INTO `local_booking` (`local_booking_id`,`local_booking_voucher_code`,`local_booking_activity_id`,`local_booking_experience_id`,`local_booking_user_info`,`local_booking_check_in_date`,`local_booking_checkout_date`,`local_booking_instant`,`local_booking_availability`,`local_booking_duration`,`local_booking_additional_requirements`,`local_booking_total_to_pay`,`local_booking_upsell_payment_url`,`local_booking_selected_payment_method`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final LocalBookingEntity entity) {
                // The id is bound with no null check, so every entity carries a number; 0 is the
                // value nullif turns into NULL.
                statement.bindLong(1, entity.getId());
                if (entity.getVoucherCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getVoucherCode());
                }
                if (entity.getActivityId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getActivityId());
                }
                if (entity.getExperienceId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getExperienceId());
                }
                // Each value is checked after conversion, so a null field and a converter
                // returning null both end up as SQL NULL.
                final String _tmpUserInfo = UserInfoKt.toJson(entity.getUserInfo());
                if (_tmpUserInfo == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmpUserInfo);
                }
                final String _tmpCheckIn = jsonConverters.threetenToJson(entity.getCheckInDate());
                if (_tmpCheckIn == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmpCheckIn);
                }
                final String _tmpCheckOut = jsonConverters.threetenToJson(entity.getCheckOutDate());
                if (_tmpCheckOut == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmpCheckOut);
                }
                // Keeps three states apart in an integer column: true is 1, false is 0, and a
                // missing flag is NULL.
                final Integer _tmpInstant = entity.getInstantBooking() == null ? null : (entity.getInstantBooking() ? 1 : 0);
                if (_tmpInstant == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmpInstant);
                }
                final String _tmpAvailability = converters.availabilityMapToString(entity.getBookingAvailability());
                if (_tmpAvailability == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmpAvailability);
                }
                // Duration is bound with no null check, so it is always written as a number.
                statement.bindLong(10, entity.getDuration());
                if (entity.getAdditionalRequirements() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getAdditionalRequirements());
                }
                final String _tmpTotalToPay = converters.priceToString(entity.getTotalToPay());
                if (_tmpTotalToPay == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmpTotalToPay);
                }
                if (entity.getUpsellPaymentUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getUpsellPaymentUrl());
                }
                if (entity.getSelectedPaymentMethod() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getSelectedPaymentMethod());
                }
            }
        };
    }

    /**
     * Returns an empty list: this class declares no extra converter types.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * fromCallable runs the callable anew on every subscription, on whatever thread subscribes, so
     * subscribing twice writes the batch twice.
     */
    @Override
    public Single<List<Long>> findIds(final List<? extends LocalBookingEntity> items) {
        // Same as the product lookup: the whole batch is written in one transaction and the row
        // ids come back in input order.
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // One transaction around the batch means a failure on any row leaves none of them
                // written.
                database.beginTransaction();
                try {
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
                    // Marked only after every insert has returned; if one throws, this line is
                    // skipped and endTransaction rolls the batch back.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }
}
