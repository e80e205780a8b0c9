/*
 * Writes UserEntity rows into the user table through Room, binding each of the twelve columns as a
 * string or as SQL NULL when the value is absent. The constructor builds insert, ignore-insert,
 * delete, update and clear statements against the given database. Deletes and updates are keyed on
 * user_email. findIds defers a batch REPLACE insert until subscription and wraps it in a
 * transaction, so a failure part way leaves the table unchanged.
 */
package app.lookup;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import com.norvino.beneficiary.data.user.persistency.UserEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Room data access for the user table.
 */
public final class UserDao implements UserIdLookup {
    /**
     * Database the findIds transaction runs against. It is also handed to every adapter and
     * statement the constructor builds.
     */
    private final RoomDatabase database;

    /** The REPLACE adapter, the one findIds writes through. */
    private final EntityInsertionAdapter<UserEntity> insertionAdapter;

    // Only the first (REPLACE) adapter is kept; the others are created and discarded.
    public UserDao(final RoomDatabase database) {
        this.database = database;
        // Every user column is text, so unlike the product adapter there is no integer or JSON
        // conversion. Each field is only checked for null.
        this.insertionAdapter = new EntityInsertionAdapter<UserEntity>(database) {
            @Override
            public String createQuery() {
                // bind fills the twelve placeholders by position in this exact order, so adding or
                // reordering a column means updating this list and every bind index together.
                return "INSERT OR REPLACE INTO `user` (`user_email`,`user_country_code`,`user_first_name`,`user_last_name`,`user_phone_number`,`user_billing_first_name`,`user_billing_last_name`,`user_billing_address_one`,`user_billing_address_two`,`user_billing_city`,`user_billing_postal_code`,`user_billing_country_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final UserEntity user) {
                // Email goes in first. It is also the column the delete and update statements
                // match on.
                if (user.getEmail() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, user.getEmail());
                }
                if (user.getCountryCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, user.getCountryCode());
                }
                if (user.getFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, user.getFirstName());
                }
                if (user.getLastName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, user.getLastName());
                }
                if (user.getPhoneNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, user.getPhoneNumber());
                }
                // Billing name and address fields are stored separately from the contact name
                // fields above, each in its own nullable column.
                if (user.getBillingFirstName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, user.getBillingFirstName());
                }

                if (user.getBillingLastName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, user.getBillingLastName());
                }
                if (user.getBillingAddressOne() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, user.getBillingAddressOne());
                }
                if (user.getBillingAddressTwo() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, user.getBillingAddressTwo());
                }
                if (user.getBillingCity() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, user.getBillingCity());
                }
                if (user.getBillingPostalCode() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, user.getBillingPostalCode());
                }
                if (user.getBillingCountryCode() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, user.getBillingCountryCode());
                }
            }
        };
        // Same binding as the REPLACE adapter but with INSERT OR IGNORE. On a uniqueness conflict
        // SQLite keeps the existing row and skips the new one.
        new EntityInsertionAdapter<UserEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `user` (`user_email`,`user_country_code`,`user_first_name`,`user_last_name`,`user_phone_number`,`user_billing_first_name`,`user_billing_last_name`,`user_billing_address_one`,`user_billing_address_two`,`user_billing_city`,`user_billing_postal_code`,`user_billing_country_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final UserEntity user) {
                if (user.getEmail() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, user.getEmail());
                }
                if (user.getCountryCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, user.getCountryCode());
                }
                if (user.getFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, user.getFirstName());
                }

                if (user.getLastName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, user.getLastName());
                }
                if (user.getPhoneNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, user.getPhoneNumber());
                }
                if (user.getBillingFirstName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, user.getBillingFirstName());
                }
                if (user.getBillingLastName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, user.getBillingLastName());
                }
                if (user.getBillingAddressOne() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, user.getBillingAddressOne());
                }

                if (user.getBillingAddressTwo() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, user.getBillingAddressTwo());
                }
                if (user.getBillingCity() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, user.getBillingCity());
                }
                if (user.getBillingPostalCode() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, user.getBillingPostalCode());
                }
                if (user.getBillingCountryCode() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, user.getBillingCountryCode());
                }
            }
        };
        // Delete adapter that binds only the email, matching a row by user_email.
        new EntityDeletionOrUpdateAdapter<UserEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `user` WHERE `user_email` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final UserEntity user) {
                if (user.getEmail() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, user.getEmail());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<UserEntity>(database) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes SQLite stop the statement and undo its own change on a
                // constraint conflict. The SET list keeps the insert's column order, so parameters
                // 1 to 12 bind as in the insertion adapters.
                return "UPDATE OR ABORT `user` SET `user_email` = ?,`user_country_code` = ?,`user_first_name` = ?,`user_last_name` = ?,`user_phone_number` = ?,`user_billing_first_name` = ?,`user_billing_last_name` = ?,`user_billing_address_one` = ?,`user_billing_address_two` = ?,`user_billing_city` = ?,`user_billing_postal_code` = ?,`user_billing_country_code` = ? WHERE `user_email` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final UserEntity user) {
                if (user.getEmail() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, user.getEmail());
                }
                if (user.getCountryCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, user.getCountryCode());
                }
                if (user.getFirstName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, user.getFirstName());
                }
                if (user.getLastName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, user.getLastName());
                }
                if (user.getPhoneNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, user.getPhoneNumber());
                }
                if (user.getBillingFirstName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, user.getBillingFirstName());
                }
                if (user.getBillingLastName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, user.getBillingLastName());
                }
                if (user.getBillingAddressOne() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, user.getBillingAddressOne());
                }
                if (user.getBillingAddressTwo() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, user.getBillingAddressTwo());
                }
                if (user.getBillingCity() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, user.getBillingCity());
                }
                if (user.getBillingPostalCode() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, user.getBillingPostalCode());
                }
                if (user.getBillingCountryCode() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, user.getBillingCountryCode());
                }

                // Parameter 13 is the WHERE key. It is bound from the same email as parameter 1,
                // so the row is found by its email and its email column is rewritten with that
                // same value.
                if (user.getEmail() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, user.getEmail());
                }
            }
        };
        // Statement that deletes every row in the user table.
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM user";
            }
        };
    }

    /**
     * Collections.emptyList is immutable, so callers get a list they cannot add to.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public Single<List<Long>> findIds(final List<? extends UserEntity> items) {
        // Same as the product lookup: the whole batch is written in one transaction and the row
        // ids come back in input order.
        return Single.fromCallable(new Callable<List<Long>>() {
            // Runs only when the Single is subscribed, on the subscribing thread. Each
            // subscription writes the batch again.
            @Override
            public List<Long> call() throws Exception {
                // If the insert throws, setTransactionSuccessful is never reached and
                // endTransaction rolls back every row inserted so far.
                database.beginTransaction();
                try {
                    // Goes through the REPLACE adapter, so a user that conflicts with an existing
                    // row on a uniqueness constraint overwrites that row rather than failing the
                    // batch.
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    // In finally so the transaction is closed on every path, committing only when
                    // it was marked successful.
                    database.endTransaction();
                }
            }
        });
    }
}
