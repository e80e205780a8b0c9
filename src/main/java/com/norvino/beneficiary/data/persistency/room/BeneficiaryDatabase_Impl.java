/*
 * Provides the concrete Room database behind BeneficiaryDatabase. It creates, drops and validates
 * eight SQLite tables, wires up the open helper and the invalidation tracker, and hands out DAO
 * and lookup objects that are built on first use. Room's open helper drives the schema callbacks:
 * createAllTables runs on a fresh file, onValidateSchema compares the live schema with the
 * expected one, and onOpen turns on foreign keys and starts change tracking before any DAO query
 * runs. Each accessor builds its implementation once, passing this database, and caches it in a
 * volatile field guarded by a lock on the database object. clearAllTables empties every table in
 * one transaction, then checkpoints and compacts the file.
 */
package com.norvino.beneficiary.data.persistency.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.lookup.BookingIdLookup;
import app.lookup.ExperienceIdLookup;
import app.lookup.LocalBookingDaoImpl;
import app.lookup.LocalBookingIdLookup;
import app.lookup.PartnerIdLookup;
import app.lookup.ProductIdLookup;
import app.lookup.UserIdLookup;
import app.lookup.VoucherIdLookup;

import com.norvino.beneficiary.data.user.persistency.UserDao;
import com.norvino.beneficiary.data.user.persistency.UserDaoImpl;
import com.norvino.beneficiary.data.vouchers.persistency.BookingDao;
import com.norvino.beneficiary.data.vouchers.persistency.BookingDaoImpl;
import com.norvino.beneficiary.data.vouchers.persistency.ExperienceDao;
import com.norvino.beneficiary.data.vouchers.persistency.ExperienceDaoImpl;
import com.norvino.beneficiary.data.vouchers.persistency.PartnerDao;
import com.norvino.beneficiary.data.vouchers.persistency.PartnerDaoImpl;
import com.norvino.beneficiary.data.vouchers.persistency.ProductDao;
import com.norvino.beneficiary.data.vouchers.persistency.ProductDaoImpl;
import com.norvino.beneficiary.data.vouchers.persistency.VoucherDao;
import com.norvino.beneficiary.data.vouchers.persistency.VoucherDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unchecked and deprecation warnings are suppressed for the whole class, so new code added here
 * will not surface those warnings either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BeneficiaryDatabase_Impl extends BeneficiaryDatabase {
  // Cached UserDaoImpl returned by userDao(); null until the first call, then fixed for the life
  // of this database instance.
  private volatile UserDao _userDao;

  // Cached app.lookup.UserDao instance returned by productDao(); the field name is unrelated to
  // the accessor that fills it.
  private volatile UserIdLookup _activityDao;

  // Cached ProductDaoImpl returned by voucherUsageDao(), created on the first call.
  private volatile ProductDao _partnerDao;

  // Cached BookingDaoImpl returned by voucherDao(), created on the first call.
  private volatile BookingDao _voucherDao;

  // Cached ExperienceDaoImpl returned by voucherOrderDao(), created on the first call.
  private volatile ExperienceDao _voucherOrderDao;

  // Cached PartnerDaoImpl returned by voucherCategoryDao(), created on the first call.
  private volatile PartnerDao _productDao;

  // Cached VoucherDaoImpl returned by sessionDao(), created on the first call.
  private volatile VoucherDao _sessionDao;

  // Cached LocalBookingDaoImpl returned by transactionDao(), created on the first call.
  private volatile LocalBookingIdLookup _transactionDao;

  // Cached app.lookup.BookingDaoImpl returned by beneficiaryDao(), created on the first call.
  private volatile BookingIdLookup _beneficiaryDao;

  // Cached app.lookup.ExperienceDaoImpl returned by beneficiaryCardDao(), created on the first
  // call.
  private volatile ExperienceIdLookup _beneficiaryCardDao;

  // Cached app.lookup.PartnerIdLookupImpl returned by notificationDao(), created on the first
  // call.
  private volatile PartnerIdLookup _notificationDao;

  // Cached app.lookup.ProductDao instance returned by shoppingCartDao(), created on the first
  // call.
  private volatile ProductIdLookup _shoppingCartDao;

  // Cached app.lookup.VoucherDaoImpl returned by storeDao(), created on the first call.
  private volatile VoucherIdLookup _storeDao;

  // Room calls this once while initialising the database. The helper it returns owns the
  // connection and invokes the delegate callbacks below when the file is created, opened or
  // migrated.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 5. The first hash string passed after it must equal
    // the identity hash that createAllTables writes into room_master_table, and the second is
    // passed as the legacy hash. If either the version or the hashes change without a matching
    // migration, opening an existing file fails or falls back to destructive recreation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // Runs only when the database file has no schema yet. Every statement uses IF NOT EXISTS, so
      // running it again over an existing table does nothing.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // User rows are keyed by email. Vouchers point at this key with ON UPDATE CASCADE, so
        // changing an email here rewrites the matching voucher rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`user_email` TEXT NOT NULL, `user_country_code` TEXT NOT NULL, `user_first_name` TEXT, `user_last_name` TEXT, `user_phone_number` TEXT, `user_billing_first_name` TEXT, `user_billing_last_name` TEXT, `user_billing_address_one` TEXT, `user_billing_address_two` TEXT, `user_billing_city` TEXT, `user_billing_postal_code` TEXT, `user_billing_country_code` TEXT, PRIMARY KEY(`user_email`))");
        // Booking is created before voucher and experience although it references both. SQLite
        // checks foreign keys only when rows change, so the order of table creation does not
        // matter. Deleting the referenced voucher or experience row deletes the booking.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `booking` (`booking_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `booking_voucher_code` TEXT NOT NULL, `booking_experience_id` TEXT NOT NULL, `booking_start_date` TEXT NOT NULL, `booking_end_date` TEXT, `booking_status` TEXT, `booking_raw_status` TEXT, FOREIGN KEY(`booking_voucher_code`) REFERENCES `voucher`(`voucher_code`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`booking_experience_id`) REFERENCES `experience`(`experience_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Because this index is unique, at most one booking row can exist per voucher code. A
        // second insert with the same code fails unless the DAO uses a conflict strategy.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_booking_booking_voucher_code` ON `booking` (`booking_voucher_code`)");
        // Also unique, so each experience id can appear in at most one booking row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_booking_booking_experience_id` ON `booking` (`booking_experience_id`)");
        // experience_components and experience_images are NOT NULL TEXT, so the entity must always
        // supply a value, even if it is an encoded empty collection. Deleting a partner deletes
        // its experiences, which in turn cascades to bookings and local bookings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `experience` (`experience_id` TEXT NOT NULL, `experience_partner_id` TEXT NOT NULL, `experience_name` TEXT, `experience_description` TEXT, `experience_average_rating` REAL, `experience_reviews_number` INTEGER, `experience_is_reservable` INTEGER, `experience_components` TEXT NOT NULL, `experience_people_number` TEXT, `experience_is_cancellable` INTEGER, `experience_cancellable_until_date` TEXT, `experience_cancellable_days_until` REAL, `experience_restrictions` TEXT, `experience_images` TEXT NOT NULL, PRIMARY KEY(`experience_id`), FOREIGN KEY(`experience_partner_id`) REFERENCES `partner`(`partner_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This unique index allows only one experience row per partner id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_experience_experience_partner_id` ON `experience` (`experience_partner_id`)");
        // Local bookings reference only the experience table. local_booking_voucher_code has no
        // foreign key, so deleting a voucher does not remove these rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `local_booking` (`local_booking_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `local_booking_voucher_code` TEXT NOT NULL, `local_booking_activity_id` TEXT NOT NULL, `local_booking_experience_id` TEXT NOT NULL, `local_booking_user_info` TEXT NOT NULL, `local_booking_check_in_date` TEXT, `local_booking_checkout_date` TEXT, `local_booking_instant` INTEGER, `local_booking_availability` TEXT, `local_booking_duration` INTEGER NOT NULL, `local_booking_additional_requirements` TEXT NOT NULL, `local_booking_total_to_pay` TEXT NOT NULL, `local_booking_upsell_payment_url` TEXT, `local_booking_selected_payment_method` TEXT, FOREIGN KEY(`local_booking_experience_id`) REFERENCES `experience`(`experience_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This unique index allows one local booking per experience id.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_local_booking_local_booking_experience_id` ON `local_booking` (`local_booking_experience_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `partner` (`partner_id` TEXT NOT NULL, `partner_name` TEXT, `partner_address` TEXT, `partner_city` TEXT, `partner_postal_code` TEXT, `partner_region_name` TEXT, `partner_phone_number` TEXT, `partner_supplemental_charges` TEXT, `partner_country_code` TEXT, `partner_country_name` TEXT, `partner_longitude` TEXT, `partner_latitude` TEXT, PRIMARY KEY(`partner_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`product_id` TEXT NOT NULL, `product_name` TEXT, `product_description` TEXT, `product_is_reservable` INTEGER, `product_is_mixed` INTEGER, `product_is_exchange_only` INTEGER, `product_custom_type` TEXT, `product_images` TEXT, `product_universe` TEXT, `product_countries` TEXT, PRIMARY KEY(`product_id`))");
        // Both parent keys are nullable. In SQLite a NULL foreign key value needs no matching
        // parent row, so a voucher can exist without a product or a user.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voucher` (`voucher_code` TEXT NOT NULL, `voucher_confirmation_code` TEXT, `voucher_status` TEXT NOT NULL, `voucher_type` TEXT, `voucher_is_booked` INTEGER NOT NULL, `voucher_is_redeemed` INTEGER NOT NULL, `voucher_is_invoiced` INTEGER NOT NULL, `voucher_expiration_date` TEXT, `voucher_grace_period_end_date` TEXT, `voucher_booking_url` TEXT, `voucher_exchange_url` TEXT, `voucher_search_term` TEXT NOT NULL, `voucher_search_date` TEXT, `voucher_search_timestamp` TEXT, `voucher_review_sort_type` TEXT NOT NULL, `voucher_recent_searches` TEXT NOT NULL, `voucher_product_id` TEXT, `voucher_user_email` TEXT, PRIMARY KEY(`voucher_code`), FOREIGN KEY(`voucher_product_id`) REFERENCES `product`(`product_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`voucher_user_email`) REFERENCES `user`(`user_email`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // This index is not unique, so many vouchers may share one product id. It speeds up the
        // cascades and lookups from product to voucher.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_voucher_voucher_product_id` ON `voucher` (`voucher_product_id`)");
        // Holds one row per voucher: its primary key is also the foreign key to voucher_code, and
        // deleting or renaming the voucher cascades here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voucher_local_data` (`voucher_local_data_voucher_code` TEXT NOT NULL, `voucher_local_data_closed_covid_banner` INTEGER NOT NULL, `voucher_local_data_closed_promotional_banner` INTEGER NOT NULL, `voucher_local_data_displayed_extra_nights_banner` INTEGER NOT NULL, PRIMARY KEY(`voucher_local_data_voucher_code`), FOREIGN KEY(`voucher_local_data_voucher_code`) REFERENCES `voucher`(`voucher_code`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Room's bookkeeping table, which stores the schema identity hash that the open helper
        // checks against on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps this table at a single row with a fixed id, so re-running the
        // statement overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b0e0991843103d946b7f3dc1207a795')");
      }

      // The open helper uses this during destructive fallback. Tables are dropped and registered
      // callbacks are told so that they can react to the data loss; the helper then calls
      // createAllTables again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `booking`");
        _db.execSQL("DROP TABLE IF EXISTS `experience`");
        _db.execSQL("DROP TABLE IF EXISTS `local_booking`");
        _db.execSQL("DROP TABLE IF EXISTS `partner`");
        _db.execSQL("DROP TABLE IF EXISTS `product`");
        _db.execSQL("DROP TABLE IF EXISTS `voucher`");
        _db.execSQL("DROP TABLE IF EXISTS `voucher_local_data`");
        // mCallbacks comes from the database builder and may be null when no callback was added,
        // hence the guard. Callbacks run in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a new file, so callbacks can seed data into tables that
      // already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including after create or migrate. The steps must stay in this order
      // because callbacks may query the database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored so the base class can hand it to DAOs; until this runs the
        // database has no open connection.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the table-change tracking used by InvalidationTracker on this connection, so
        // that observers of the eight tables listed in createInvalidationTracker are notified of
        // writes.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Intentionally empty: nothing needs to happen before migrations run.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Removes any full-text search sync triggers after a migration, before schema validation
      // happens.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks tables in a fixed order (user, booking, experience, local_booking, partner,
      // product, voucher, voucher_local_data) and returns on the first mismatch. A failure message
      // therefore names only the first table that differs. If all eight match, the method reports
      // success.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the column count. Each TableInfo.Column takes name,
        // declared type, not-null flag, primary-key position (0 means not part of the key),
        // default value and origin.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(12);
        // For example, user_email is declared TEXT NOT NULL with primary-key position 1, matching
        // PRIMARY KEY(`user_email`) in createAllTables. Changing one side without the other makes
        // validation fail.
        _columnsUser.put("user_email", new TableInfo.Column("user_email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_country_code", new TableInfo.Column("user_country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_first_name", new TableInfo.Column("user_first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_last_name", new TableInfo.Column("user_last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_phone_number", new TableInfo.Column("user_phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_billing_first_name", new TableInfo.Column("user_billing_first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_billing_last_name", new TableInfo.Column("user_billing_last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_billing_address_one", new TableInfo.Column("user_billing_address_one", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_billing_address_two", new TableInfo.Column("user_billing_address_two", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_billing_city", new TableInfo.Column("user_billing_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_billing_postal_code", new TableInfo.Column("user_billing_postal_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("user_billing_country_code", new TableInfo.Column("user_billing_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets stand for "no foreign keys or indices expected". An extra index or key added
        // to the live table by hand would also make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        // This is the schema the entity expects. It is compared by value with what SQLite reports
        // for the same table name.
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // TableInfo.read queries SQLite's table metadata on this connection, so the result
        // reflects the file as it is, including any changes made by migrations.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // A mismatch returns a failed result whose text lists the expected and found schemas. The
        // open helper then rejects the open instead of letting DAOs run against the wrong columns.
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.norvino.beneficiary.data.user.persistency.UserEntity).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Seven columns, matching the booking table's DDL; booking_id is the autoincrement key at
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsBooking = new HashMap<String, TableInfo.Column>(7);
        _columnsBooking.put("booking_id", new TableInfo.Column("booking_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooking.put("booking_voucher_code", new TableInfo.Column("booking_voucher_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooking.put("booking_experience_id", new TableInfo.Column("booking_experience_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooking.put("booking_start_date", new TableInfo.Column("booking_start_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooking.put("booking_end_date", new TableInfo.Column("booking_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooking.put("booking_status", new TableInfo.Column("booking_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBooking.put("booking_raw_status", new TableInfo.Column("booking_raw_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ForeignKey arguments are referenced table, on-delete action, on-update action, child
        // columns and parent columns. "CASCADE", "NO ACTION" therefore matches ON DELETE CASCADE
        // ON UPDATE NO ACTION in the DDL.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooking = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysBooking.add(new TableInfo.ForeignKey("voucher", "CASCADE", "NO ACTION", Arrays.asList("booking_voucher_code"), Arrays.asList("voucher_code")));
        _foreignKeysBooking.add(new TableInfo.ForeignKey("experience", "CASCADE", "NO ACTION", Arrays.asList("booking_experience_id"), Arrays.asList("experience_id")));
        // Index arguments are name, unique flag, columns and sort orders. Both booking indices
        // must be unique and ascending to match the CREATE UNIQUE INDEX statements.
        final HashSet<TableInfo.Index> _indicesBooking = new HashSet<TableInfo.Index>(2);
        _indicesBooking.add(new TableInfo.Index("index_booking_booking_voucher_code", true, Arrays.asList("booking_voucher_code"), Arrays.asList("ASC")));
        _indicesBooking.add(new TableInfo.Index("index_booking_booking_experience_id", true, Arrays.asList("booking_experience_id"), Arrays.asList("ASC")));
        final TableInfo _infoBooking = new TableInfo("booking", _columnsBooking, _foreignKeysBooking, _indicesBooking);
        final TableInfo _existingBooking = TableInfo.read(_db, "booking");
        if (!_infoBooking.equals(_existingBooking)) {
          return new RoomOpenHelper.ValidationResult(false, "booking(com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.BookingEntity).\n"
                  + " Expected:\n" + _infoBooking + "\n"
                  + " Found:\n" + _existingBooking);
        }
        // Fourteen columns. experience_average_rating and experience_cancellable_days_until are
        // REAL, while the flag-like fields are stored as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsExperience = new HashMap<String, TableInfo.Column>(14);
        _columnsExperience.put("experience_id", new TableInfo.Column("experience_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperience.put("experience_partner_id", new TableInfo.Column("experience_partner_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperience.put("experience_name", new TableInfo.Column("experience_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperience.put("experience_description", new TableInfo.Column("experience_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperience.put("experience_average_rating", new TableInfo.Column("experience_average_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperience.put("experience_reviews_number", new TableInfo.Column("experience_reviews_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperience.put("experience_is_reservable", new TableInfo.Column("experience_is_reservable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperience.put("experience_components", new TableInfo.Column("experience_components", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperience.put("experience_people_number", new TableInfo.Column("experience_people_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperience.put("experience_is_cancellable", new TableInfo.Column("experience_is_cancellable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperience.put("experience_cancellable_until_date", new TableInfo.Column("experience_cancellable_until_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperience.put("experience_cancellable_days_until", new TableInfo.Column("experience_cancellable_days_until", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperience.put("experience_restrictions", new TableInfo.Column("experience_restrictions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExperience.put("experience_images", new TableInfo.Column("experience_images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A single foreign key to partner, with cascading delete and no update action.
        final HashSet<TableInfo.ForeignKey> _foreignKeysExperience = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysExperience.add(new TableInfo.ForeignKey("partner", "CASCADE", "NO ACTION", Arrays.asList("experience_partner_id"), Arrays.asList("partner_id")));
        final HashSet<TableInfo.Index> _indicesExperience = new HashSet<TableInfo.Index>(1);
        // The expected index is unique. If it were recreated as non-unique, validation would fail
        // at this table.
        _indicesExperience.add(new TableInfo.Index("index_experience_experience_partner_id", true, Arrays.asList("experience_partner_id"), Arrays.asList("ASC")));
        final TableInfo _infoExperience = new TableInfo("experience", _columnsExperience, _foreignKeysExperience, _indicesExperience);
        final TableInfo _existingExperience = TableInfo.read(_db, "experience");
        if (!_infoExperience.equals(_existingExperience)) {
          return new RoomOpenHelper.ValidationResult(false, "experience(com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.ExperienceEntity).\n"
                  + " Expected:\n" + _infoExperience + "\n"
                  + " Found:\n" + _existingExperience);
        }
        // Fourteen columns. local_booking_duration is the only NOT NULL INTEGER column besides the
        // key.
        final HashMap<String, TableInfo.Column> _columnsLocalBooking = new HashMap<String, TableInfo.Column>(14);
        _columnsLocalBooking.put("local_booking_id", new TableInfo.Column("local_booking_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBooking.put("local_booking_voucher_code", new TableInfo.Column("local_booking_voucher_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBooking.put("local_booking_activity_id", new TableInfo.Column("local_booking_activity_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBooking.put("local_booking_experience_id", new TableInfo.Column("local_booking_experience_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBooking.put("local_booking_user_info", new TableInfo.Column("local_booking_user_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBooking.put("local_booking_check_in_date", new TableInfo.Column("local_booking_check_in_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBooking.put("local_booking_checkout_date", new TableInfo.Column("local_booking_checkout_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBooking.put("local_booking_instant", new TableInfo.Column("local_booking_instant", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBooking.put("local_booking_availability", new TableInfo.Column("local_booking_availability", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBooking.put("local_booking_duration", new TableInfo.Column("local_booking_duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBooking.put("local_booking_additional_requirements", new TableInfo.Column("local_booking_additional_requirements", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBooking.put("local_booking_total_to_pay", new TableInfo.Column("local_booking_total_to_pay", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBooking.put("local_booking_upsell_payment_url", new TableInfo.Column("local_booking_upsell_payment_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalBooking.put("local_booking_selected_payment_method", new TableInfo.Column("local_booking_selected_payment_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Only the experience reference is declared, which matches the DDL with no foreign key on
        // local_booking_voucher_code.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalBooking = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysLocalBooking.add(new TableInfo.ForeignKey("experience", "CASCADE", "NO ACTION", Arrays.asList("local_booking_experience_id"), Arrays.asList("experience_id")));
        final HashSet<TableInfo.Index> _indicesLocalBooking = new HashSet<TableInfo.Index>(1);
        _indicesLocalBooking.add(new TableInfo.Index("index_local_booking_local_booking_experience_id", true, Arrays.asList("local_booking_experience_id"), Arrays.asList("ASC")));
        final TableInfo _infoLocalBooking = new TableInfo("local_booking", _columnsLocalBooking, _foreignKeysLocalBooking, _indicesLocalBooking);
        final TableInfo _existingLocalBooking = TableInfo.read(_db, "local_booking");
        if (!_infoLocalBooking.equals(_existingLocalBooking)) {
          return new RoomOpenHelper.ValidationResult(false, "local_booking(com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.LocalBookingEntity).\n"
                  + " Expected:\n" + _infoLocalBooking + "\n"
                  + " Found:\n" + _existingLocalBooking);
        }
        // Twelve nullable TEXT columns after the key. Longitude and latitude are stored as TEXT,
        // not REAL.
        final HashMap<String, TableInfo.Column> _columnsPartner = new HashMap<String, TableInfo.Column>(12);
        _columnsPartner.put("partner_id", new TableInfo.Column("partner_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("partner_name", new TableInfo.Column("partner_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("partner_address", new TableInfo.Column("partner_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("partner_city", new TableInfo.Column("partner_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("partner_postal_code", new TableInfo.Column("partner_postal_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("partner_region_name", new TableInfo.Column("partner_region_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("partner_phone_number", new TableInfo.Column("partner_phone_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("partner_supplemental_charges", new TableInfo.Column("partner_supplemental_charges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("partner_country_code", new TableInfo.Column("partner_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("partner_country_name", new TableInfo.Column("partner_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("partner_longitude", new TableInfo.Column("partner_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPartner.put("partner_latitude", new TableInfo.Column("partner_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPartner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPartner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPartner = new TableInfo("partner", _columnsPartner, _foreignKeysPartner, _indicesPartner);
        final TableInfo _existingPartner = TableInfo.read(_db, "partner");
        if (!_infoPartner.equals(_existingPartner)) {
          return new RoomOpenHelper.ValidationResult(false, "partner(com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.PartnerEntity).\n"
                  + " Expected:\n" + _infoPartner + "\n"
                  + " Found:\n" + _existingPartner);
        }
        // Ten columns, with no foreign keys or indices expected.
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(10);
        _columnsProduct.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("product_name", new TableInfo.Column("product_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("product_description", new TableInfo.Column("product_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("product_is_reservable", new TableInfo.Column("product_is_reservable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("product_is_mixed", new TableInfo.Column("product_is_mixed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("product_is_exchange_only", new TableInfo.Column("product_is_exchange_only", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("product_custom_type", new TableInfo.Column("product_custom_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("product_images", new TableInfo.Column("product_images", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("product_universe", new TableInfo.Column("product_universe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("product_countries", new TableInfo.Column("product_countries", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(_db, "product");
        if (!_infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "product(com.norvino.beneficiary.data.vouchers.persistency.ProductEntity).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        // Eighteen columns. The three status flags are NOT NULL INTEGER, so the entity must always
        // give them a value.
        final HashMap<String, TableInfo.Column> _columnsVoucher = new HashMap<String, TableInfo.Column>(18);
        _columnsVoucher.put("voucher_code", new TableInfo.Column("voucher_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_confirmation_code", new TableInfo.Column("voucher_confirmation_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_status", new TableInfo.Column("voucher_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_type", new TableInfo.Column("voucher_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_is_booked", new TableInfo.Column("voucher_is_booked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_is_redeemed", new TableInfo.Column("voucher_is_redeemed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_is_invoiced", new TableInfo.Column("voucher_is_invoiced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_expiration_date", new TableInfo.Column("voucher_expiration_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_grace_period_end_date", new TableInfo.Column("voucher_grace_period_end_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_booking_url", new TableInfo.Column("voucher_booking_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_exchange_url", new TableInfo.Column("voucher_exchange_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_search_term", new TableInfo.Column("voucher_search_term", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_search_date", new TableInfo.Column("voucher_search_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_search_timestamp", new TableInfo.Column("voucher_search_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_review_sort_type", new TableInfo.Column("voucher_review_sort_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_recent_searches", new TableInfo.Column("voucher_recent_searches", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_product_id", new TableInfo.Column("voucher_product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucher_user_email", new TableInfo.Column("voucher_user_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoucher = new HashSet<TableInfo.ForeignKey>(2);
        // Unlike the booking references, both voucher parent keys cascade on update as well as on
        // delete, matching ON UPDATE CASCADE ON DELETE CASCADE in the DDL.
        _foreignKeysVoucher.add(new TableInfo.ForeignKey("product", "CASCADE", "CASCADE", Arrays.asList("voucher_product_id"), Arrays.asList("product_id")));
        _foreignKeysVoucher.add(new TableInfo.ForeignKey("user", "CASCADE", "CASCADE", Arrays.asList("voucher_user_email"), Arrays.asList("user_email")));
        // The expected index on voucher_product_id has its unique flag set to false.
        final HashSet<TableInfo.Index> _indicesVoucher = new HashSet<TableInfo.Index>(1);
        _indicesVoucher.add(new TableInfo.Index("index_voucher_voucher_product_id", false, Arrays.asList("voucher_product_id"), Arrays.asList("ASC")));
        final TableInfo _infoVoucher = new TableInfo("voucher", _columnsVoucher, _foreignKeysVoucher, _indicesVoucher);
        final TableInfo _existingVoucher = TableInfo.read(_db, "voucher");
        if (!_infoVoucher.equals(_existingVoucher)) {
          return new RoomOpenHelper.ValidationResult(false, "voucher(com.norvino.beneficiary.data.vouchers.persistency.VoucherEntity).\n"
                  + " Expected:\n" + _infoVoucher + "\n"
                  + " Found:\n" + _existingVoucher);
        }
        // Four columns: the voucher code key plus three NOT NULL INTEGER banner flags.
        final HashMap<String, TableInfo.Column> _columnsVoucherLocalData = new HashMap<String, TableInfo.Column>(4);
        _columnsVoucherLocalData.put("voucher_local_data_voucher_code", new TableInfo.Column("voucher_local_data_voucher_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucherLocalData.put("voucher_local_data_closed_covid_banner", new TableInfo.Column("voucher_local_data_closed_covid_banner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucherLocalData.put("voucher_local_data_closed_promotional_banner", new TableInfo.Column("voucher_local_data_closed_promotional_banner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucherLocalData.put("voucher_local_data_displayed_extra_nights_banner", new TableInfo.Column("voucher_local_data_displayed_extra_nights_banner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoucherLocalData = new HashSet<TableInfo.ForeignKey>(1);
        // Cascades on both delete and update, so this row follows its voucher's code.
        _foreignKeysVoucherLocalData.add(new TableInfo.ForeignKey("voucher", "CASCADE", "CASCADE", Arrays.asList("voucher_local_data_voucher_code"), Arrays.asList("voucher_code")));
        final HashSet<TableInfo.Index> _indicesVoucherLocalData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoucherLocalData = new TableInfo("voucher_local_data", _columnsVoucherLocalData, _foreignKeysVoucherLocalData, _indicesVoucherLocalData);
        final TableInfo _existingVoucherLocalData = TableInfo.read(_db, "voucher_local_data");
        if (!_infoVoucherLocalData.equals(_existingVoucherLocalData)) {
          return new RoomOpenHelper.ValidationResult(false, "voucher_local_data(com.norvino.beneficiary.data.vouchers.persistency.VoucherLocalDataEntity).\n"
                  + " Expected:\n" + _infoVoucherLocalData + "\n"
                  + " Found:\n" + _existingVoucherLocalData);
        }
        // Reached only when all eight tables match their expected TableInfo.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b0e0991843103d946b7f3dc1207a795", "ec82bf3f16a7b1d9887559c65fa685c9");
    // Builds the platform helper configuration from the database builder's context, file name and
    // the RoomOpenHelper callback above. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so a custom SQLite implementation can be plugged in
    // without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tracks the same eight tables that createAllTables makes. A table added to the schema but left
  // out of this list would never notify its observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no full-text search shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","booking","experience","local_booking","partner","product","voucher","voucher_local_data");
  }

  // Empties every table but keeps the schema and the room_master_table row.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, since the deletes and VACUUM below block.
    super.assertNotMainThread();
    // Opening the writable database here may run create or migrate callbacks if this is the first
    // access.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Every foreign key in this schema is ON DELETE CASCADE, so the deletes succeed in any
      // order. For example, deleting users first cascades to their vouchers and from there to
      // bookings and voucher_local_data before those tables are reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `booking`");
      _db.execSQL("DELETE FROM `experience`");
      _db.execSQL("DELETE FROM `local_booking`");
      _db.execSQL("DELETE FROM `partner`");
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `voucher`");
      _db.execSQL("DELETE FROM `voucher_local_data`");
      // Without this mark, endTransaction rolls back all eight deletes.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so deleted pages are moved into the main file
      // before compaction. The cursor is closed immediately because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already held an outer
      // transaction, endTransaction only closes the nested level, so the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns an empty list, so this database defines no automatic migrations and none are applied.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Returns an empty set, so the builder does not require any AutoMigrationSpec instances.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Maps each DAO or lookup type to the converter classes its implementation needs. Room checks
  // that these converters were supplied to the builder and fails at startup if any are missing.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each implementation reports its own converter list, so adding a converter to a DAO needs no
    // change here.
    _typeConvertersMap.put(UserDao.class, UserDaoImpl.getRequiredConverters());
    // These two lookup types report their lists through emptyClassList, which suggests they need
    // no converters.
    _typeConvertersMap.put(UserIdLookup.class, app.lookup.UserDao.emptyClassList());
    _typeConvertersMap.put(ProductDao.class, ProductDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookingDao.class, BookingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExperienceDao.class, ExperienceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PartnerDao.class, PartnerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VoucherDao.class, VoucherDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocalBookingIdLookup.class, LocalBookingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BookingIdLookup.class, app.lookup.BookingDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExperienceIdLookup.class, app.lookup.ExperienceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PartnerIdLookup.class, app.lookup.PartnerIdLookupImpl.getRequiredConverters());
    _typeConvertersMap.put(ProductIdLookup.class, app.lookup.ProductDao.emptyClassList());
    _typeConvertersMap.put(VoucherIdLookup.class, app.lookup.VoucherDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Uses double-checked locking. The unlocked read returns quickly once the field is set, and the
  // second null check inside synchronized(this) stops two threads that both saw null from building
  // two instances. The volatile field makes the fully built object visible to other threads.
  @Override
  public BookingDao voucherDao() {
    if (_voucherDao != null) {
      return _voucherDao;
    } else {
      // All accessors lock on the database object itself, so first-time creation of different DAOs
      // is serialised, and any other code synchronising on this database contends with them.
      synchronized(this) {
        if(_voucherDao == null) {
          _voucherDao = new BookingDaoImpl(this);
        }
        return _voucherDao;
      }
    }
  }

  // Same lazy, locked creation; the ExperienceDaoImpl is built with this database and cached in
  // _voucherOrderDao.
  @Override
  public ExperienceDao voucherOrderDao() {
    if (_voucherOrderDao != null) {
      return _voucherOrderDao;
    } else {
      synchronized(this) {
        if(_voucherOrderDao == null) {
          _voucherOrderDao = new ExperienceDaoImpl(this);
        }
        return _voucherOrderDao;
      }
    }
  }

  // Returns the app.lookup BookingDaoImpl, not the BookingDaoImpl from voucherDao(); the two are
  // separate classes with separate caches.
  @Override
  public BookingIdLookup beneficiaryDao() {
    if (_beneficiaryDao != null) {
      return _beneficiaryDao;
    } else {
      synchronized(this) {
        if(_beneficiaryDao == null) {
          _beneficiaryDao = new app.lookup.BookingDaoImpl(this);
        }
        return _beneficiaryDao;
      }
    }
  }

  // Same lazy, locked creation, caching the app.lookup ExperienceDaoImpl in _beneficiaryCardDao.
  @Override
  public ExperienceIdLookup beneficiaryCardDao() {
    if (_beneficiaryCardDao != null) {
      return _beneficiaryCardDao;
    } else {
      synchronized(this) {
        if(_beneficiaryCardDao == null) {
          _beneficiaryCardDao = new app.lookup.ExperienceDaoImpl(this);
        }
        return _beneficiaryCardDao;
      }
    }
  }

  // Same lazy, locked creation, caching a PartnerIdLookupImpl in _notificationDao.
  @Override
  public PartnerIdLookup notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new app.lookup.PartnerIdLookupImpl(this);
        }
        return _notificationDao;
      }
    }
  }

  // Same lazy, locked creation; app.lookup.ProductDao is itself the concrete class and is built
  // directly.
  @Override
  public ProductIdLookup shoppingCartDao() {
    if (_shoppingCartDao != null) {
      return _shoppingCartDao;
    } else {
      synchronized(this) {
        if(_shoppingCartDao == null) {
          _shoppingCartDao = new app.lookup.ProductDao(this);
        }
        return _shoppingCartDao;
      }
    }
  }

  // Returns the UserIdLookup held in _activityDao, built from app.lookup.UserDao; it is distinct
  // from userDao(), which returns the UserDaoImpl.
  @Override
  public UserIdLookup productDao() {
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new app.lookup.UserDao(this);
        }
        return _activityDao;
      }
    }
  }

  // Same lazy, locked creation, caching the app.lookup VoucherDaoImpl in _storeDao; sessionDao()
  // returns a different VoucherDaoImpl class.
  @Override
  public VoucherIdLookup storeDao() {
    if (_storeDao != null) {
      return _storeDao;
    } else {
      synchronized(this) {
        if(_storeDao == null) {
          _storeDao = new app.lookup.VoucherDaoImpl(this);
        }
        return _storeDao;
      }
    }
  }

  // Same lazy, locked creation, caching LocalBookingDaoImpl in _transactionDao.
  @Override
  public LocalBookingIdLookup transactionDao() {
    if (_transactionDao != null) {
      return _transactionDao;
    } else {
      synchronized(this) {
        if(_transactionDao == null) {
          _transactionDao = new LocalBookingDaoImpl(this);
        }
        return _transactionDao;
      }
    }
  }

  // Same lazy, locked creation; the PartnerDaoImpl is cached in the field named _productDao.
  @Override
  public PartnerDao voucherCategoryDao() {
    if (_productDao != null) {
      return _productDao;
    } else {
      synchronized(this) {
        if(_productDao == null) {
          _productDao = new PartnerDaoImpl(this);
        }
        return _productDao;
      }
    }
  }

  // Same lazy, locked creation; the ProductDaoImpl is cached in the field named _partnerDao.
  @Override
  public ProductDao voucherUsageDao() {
    if (_partnerDao != null) {
      return _partnerDao;
    } else {
      synchronized(this) {
        if(_partnerDao == null) {
          _partnerDao = new ProductDaoImpl(this);
        }
        return _partnerDao;
      }
    }
  }

  // Same lazy, locked creation, caching UserDaoImpl in _userDao for the lifetime of this database.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  // Same lazy, locked creation; the VoucherDaoImpl from the vouchers persistency package is cached
  // in _sessionDao.
  @Override
  public VoucherDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new VoucherDaoImpl(this);
        }
        return _sessionDao;
      }
    }
  }
}
