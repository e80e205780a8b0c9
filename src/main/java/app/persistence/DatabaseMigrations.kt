/*
 * An object with no members; migrations are passed directly to the builder in
 * BeneficiaryDatabaseProvider.
 */
package app.persistence

object DatabaseMigrations {

}
