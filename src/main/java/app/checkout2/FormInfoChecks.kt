/*
 * Decides whether a checkout address form holds no address data.
 */
package app.checkout2

object FormInfoChecks {

    /**
     * True for a null receiver, or when all six listed fields are empty; treatment, province,
     * country and address number are ignored.
     */
    @JvmStatic
    fun FormInfo?.hasNoAddressData() =
        this?.firstName.isNullOrEmpty() &&
                this?.lastName.isNullOrEmpty() &&

                this?.fullAddress.isNullOrEmpty() &&

                this?.city.isNullOrEmpty() &&
                this?.phoneNumber.isNullOrEmpty() &&
                this?.postalCode.isNullOrEmpty()

}
