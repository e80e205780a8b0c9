/*
 * Writes batches of partner entities into the partner table and returns each row's id, wrapped in
 * an RxJava Single that does nothing until subscribed. The constructor builds one insertion
 * adapter whose bind copies the twelve fields into the statement slots; findIds runs it over the
 * whole list in one transaction. Unlike the booking writer, the id slot is a plain placeholder, so
 * the id is stored exactly as given, a string or NULL.
 */
package app.lookup;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.JsonConverters;

import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.PartnerEntity;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes PartnerEntity rows to the `partner` table for the id lookup; the coordinates are stored as JSON text.
 */
public final class PartnerIdLookupImpl implements PartnerIdLookup {
    /**
     * Turns longitude and latitude into text in bind.
     */
    private final JsonConverters jsonConverters = new JsonConverters();

    /**
     * findIds opens and closes its transaction on this database.
     */
    private final RoomDatabase database;

    /** The REPLACE adapter, the one findIds writes through. */
    private final EntityInsertionAdapter<PartnerEntity> insertionAdapter;

    public PartnerIdLookupImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PartnerEntity>(database) {
            @Override
            public String createQuery() {
                // Column order fixes the slot numbers in bind, from 1 for the id to 12 for
                // latitude. With OR REPLACE, a partner clashing on an existing key is replaced as
                // a whole, so fields left null in the new entity clear the old values.
                return "INSERT OR REPLACE INTO `partner` (`partner_id`,`partner_name`,`partner_address`,`partner_city`,`partner_postal_code`,`partner_region_name`,`partner_phone_number`,`partner_supplemental_charges`,`partner_country_code`,`partner_country_name`,`partner_longitude`,`partner_latitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final PartnerEntity entity) {
                // A null id is bound as NULL rather than rejected here; what the table then does
                // with it depends on its schema.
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
                // A null coordinate, or a converter returning null, is stored as NULL; both are
                // checked after conversion.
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
    }

    /**
     * Returns an empty list: no extra converter types are declared.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Each subscription calls the callable again and writes the batch again, on whatever thread
     * subscribes.
     */
    @Override
    public Single<List<Long>> findIds(final List<? extends PartnerEntity> items) {
        // Same as the product lookup: the whole batch is written in one transaction and the row
        // ids come back in input order.
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // A failure on any partner rolls back the ones already written in this batch.
                database.beginTransaction();
                try {
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
                    // Reached only when every insert has returned; if one throws, endTransaction
                    // below finds the transaction unmarked and rolls it back.
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }
}
