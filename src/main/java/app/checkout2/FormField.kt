/*
 * Lists the checkout form inputs, from email through province.
 */
package app.checkout2

enum class FormField {
    EMAIL,
    FIRSTNAME,
    LASTNAME,

    FULL_ADDRESS,
    CITY,
    PHONE_NUMBER,

    POSTAL_CODE,
    ADDRESS_NUMBER,
    PROVINCE
}
