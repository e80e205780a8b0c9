/*
 * Maps ProductEntity objects to and from rows of the product table through Room. The constructor
 * builds a REPLACE insertion adapter that binds ten columns in a fixed order. Booleans are stored
 * as 0/1 integers, and the images, universe and countries values are stored as JSON text through a
 * shared converter. findByCodes builds an IN query with one placeholder per requested code, then
 * decodes every returned row back into an entity with the same converter. findIds writes a batch
 * inside one transaction and returns the row ids. Both lookups return a Single whose database work
 * happens only on subscription.
 */
package app.lookup;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import converters.JsonConverters;

import com.norvino.beneficiary.data.local.LocalCountry;
import com.norvino.beneficiary.data.local.LocalImage;
import com.norvino.beneficiary.data.local.LocalUniverse;
import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity;

import io.reactivex.Single;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the product table.
 */
public final class ProductDao implements ProductIdLookup {
    /**
     * Database every query and the findIds transaction run against. It is also handed to each
     * adapter and statement built in the constructor.
     */
    private final RoomDatabase database;

    /**
     * One converter instance is shared by the write binding and the read mapping. JSON written to
     * the images, universe and countries columns is therefore parsed back by the same code.
     */
    private final JsonConverters converters = new JsonConverters();

    /**
     * INSERT OR REPLACE adapter that findIds writes through. Under SQLite's REPLACE rule, a row
     * that breaks a uniqueness constraint is deleted before the new row goes in, so writing an
     * existing product overwrites it instead of failing.
     */
    private final EntityInsertionAdapter<ProductEntity> insertionAdapter;

    /**
     * @param database the database instance
     */
    public ProductDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ProductEntity>(database) {
            @Override
            public String createQuery() {
                // bind fills the ten placeholders by position in exactly this column order. Adding
                // or reordering a column means changing this list and every index in bind
                // together.
                return "INSERT OR REPLACE INTO `product` (`product_id`,`product_name`,`product_description`,`product_is_reservable`,`product_is_mixed`,`product_is_exchange_only`,`product_custom_type`,`product_images`,`product_universe`,`product_countries`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ProductEntity product) {
                // Each string field is null-checked first. Present values go through bindString
                // and absent ones become SQL NULL through bindNull.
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
                // Booleans are stored three-way as integers: true binds 1, false binds 0, and null
                // stays NULL. findByCodes decodes them back in the same way.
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
                // Same three-way encoding as the two flags above, for column 6.
                final Integer tmp_2 = product.isExchangeOnly() == null ? null : (product.isExchangeOnly() ? 1 : 0);
                if (tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, tmp_2);
                }
                // Custom type is stored as plain text, with no converter involved.
                if (product.getCustomType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, product.getCustomType());
                }

                // The images list goes to the converter even when it is null. Whether the
                // converter returns a string or null decides between bindString and bindNull.
                final String _tmp = converters.imagesToJson(product.getImages());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }

                // Unlike images and countries, the universe is null-checked here. The converter is
                // only called with a real value, and a missing universe always lands as NULL in
                // column 9.
                final String _tmp_1 = product.getUniverse() == null ? null : converters.universeToJson(product.getUniverse());
                if (_tmp_1 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_1);
                }

                // Countries follow the same path as images: the converter sees the raw value, null
                // included, and its result picks the bind call.
                final String _tmp_2 = converters.countriesToJson(product.getCountries());
                if (_tmp_2 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp_2);
                }
            }
        };
        // Second insertion adapter with the same binding but INSERT OR IGNORE. Under that rule
        // SQLite keeps the existing conflicting row and skips the new one instead of replacing it.
        new EntityInsertionAdapter<ProductEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `product` (`product_id`,`product_name`,`product_description`,`product_is_reservable`,`product_is_mixed`,`product_is_exchange_only`,`product_custom_type`,`product_images`,`product_universe`,`product_countries`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ProductEntity product) {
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
            }
        };
        // Delete adapter keyed on product_id alone, so only the id is bound.
        new EntityDeletionOrUpdateAdapter<ProductEntity>(database) {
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
        // Update adapter. UPDATE OR ABORT makes SQLite stop the statement and undo its own change
        // when a constraint conflict occurs.
        new EntityDeletionOrUpdateAdapter<ProductEntity>(database) {
            @Override
            public String createQuery() {
                // The SET list uses the same column order as the insert statements, so parameters
                // 1 to 10 bind exactly as in the insertion adapters.
                return "UPDATE OR ABORT `product` SET `product_id` = ?,`product_name` = ?,`product_description` = ?,`product_is_reservable` = ?,`product_is_mixed` = ?,`product_is_exchange_only` = ?,`product_custom_type` = ?,`product_images` = ?,`product_universe` = ?,`product_countries` = ? WHERE `product_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ProductEntity product) {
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

                // Parameter 11 is the WHERE key. It is bound from the same id as parameter 1, so
                // the row is matched by its id and its id column is written back with that same
                // value.
                if (product.getId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, product.getId());
                }
            }
        };
        // Statement that empties the whole product table in one DELETE with no WHERE clause.
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM product";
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
    public Single<List<ProductEntity>> findByCodes(final List<String> productCodes) {
        // The IN list needs one placeholder per code, so the SQL text is built on each call rather
        // than held as a constant. For example, codes "A","B","C" give SELECT * FROM product WHERE
        // product_id IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM product WHERE product_id IN (");
        final int _inputSize = productCodes.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The IN list is the only parameter, so the argument count equals the code count. Three
        // codes acquire a query with three slots.
        final int _argCount = 0 + _inputSize;
        // The query is created and fully bound here, when findByCodes is called, not when the
        // Single is subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQL parameters are 1-based, so the first code binds to index 1 and the list order is
        // kept.
        int _argIndex = 1;
        for (final String _item : productCodes) {
            // A null code is bound as NULL. Because product_id = NULL is never true in SQL, it
            // matches no row and adds nothing to the result.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The callable runs only on subscription, on the subscribing thread. Each new subscription
        // runs the query again with the statement bound above.
        return Single.fromCallable(new Callable<List<ProductEntity>>() {
            @Override
            public List<ProductEntity> call() throws Exception {
                // No cancellation signal is passed and the cursor is not copied (false), so rows
                // are read straight from the live cursor.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before the loop. If a column is
                    // missing, getColumnIndexOrThrow throws here instead of the loop reading the
                    // wrong column.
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
                    // The list is presized to the row count. Rows come back in whatever order
                    // SQLite returns them, not in productCodes order, and a code with no matching
                    // row is simply absent.
                    final List<ProductEntity> _result = new ArrayList<>(_cursor.getCount());
                    // Each row is decoded column by column into locals. A NULL column becomes a
                    // Java null rather than an empty string or zero.
                    while (_cursor.moveToNext()) {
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
                        // Booleans are read back three-way: NULL stays null, 0 is false, and any
                        // other integer is true, so a stored 2 would also read as true.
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
                        // The raw JSON, or null for a NULL column, goes straight to the converter,
                        // which decides what an absent images value turns into.
                        final List<LocalImage> _tmpImages_1;
                        _tmpImages_1 = converters.jsonToImages(_tmpImages);
                        final String _tmpUniverse;
                        if (_cursor.isNull(_cursorIndexOfUniverse)) {
                            _tmpUniverse = null;
                        } else {
                            _tmpUniverse = _cursor.getString(_cursorIndexOfUniverse);
                        }
                        final LocalUniverse _tmpUniverse_1;
                        // On read the universe is not null-checked, unlike on write, so
                        // jsonToUniverse also receives null when the column is NULL.
                        _tmpUniverse_1 = converters.jsonToUniverse(_tmpUniverse);
                        final String _tmpCountries;
                        if (_cursor.isNull(_cursorIndexOfCountries)) {
                            _tmpCountries = null;
                        } else {
                            _tmpCountries = _cursor.getString(_cursorIndexOfCountries);
                        }
                        final List<LocalCountry> _tmpCountries_1;
                        _tmpCountries_1 = converters.jsonToCountries(_tmpCountries);
                        // One entity per row, built from the ten decoded values in the table's
                        // column order.
                        _result.add(new ProductEntity(_tmpId, _tmpName, _tmpDescription, _tmpIsReservable, _tmpIsMixed, _tmpIsExchangeOnly, _tmpCustomType, _tmpImages_1, _tmpUniverse_1, _tmpCountries_1));
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released whether mapping succeeds or a
                    // converter throws part way.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<Long>> findIds(final List<? extends ProductEntity> products) {
        // Deferred like findByCodes: nothing is written until subscription, and each subscription
        // writes the whole batch again.
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // One transaction makes the batch all-or-nothing. If any insert or bind throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back every row
                // written so far.
                database.beginTransaction();
                try {
                    // Yields one SQLite row id per product, in input order, so two products give a
                    // two-element list.
                    final List<Long> _result = insertionAdapter.insertAndReturnIdsList(products);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    // Runs on every path, including exceptions, so the transaction is never left
                    // open on the database.
                    database.endTransaction();
                }
            }
        });
    }
}
