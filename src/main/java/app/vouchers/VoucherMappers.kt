/*
 * Converts voucher data between layers: API responses become local persistence entities, stored
 * entities become the domain Voucher, and the domain Voucher becomes the legacy redux Box state.
 * The usual path is network model to entity, entity to Voucher, and Voucher to Box. Each function
 * is a standalone pure mapping with no shared state or required call order. Most enum conversions
 * are exhaustive `when` expressions without `else`, so a new constant on either side fails
 * compilation instead of mapping silently. Booking details are read only from the first experience
 * attached to a booking row.
 */
package app.vouchers

import com.norvino.beneficiary.api.model.ActivityOrExperiencePartnerDetails
import com.norvino.beneficiary.api.model.Country
import com.norvino.beneficiary.api.model.Image
import com.norvino.beneficiary.api.model.ProductDetailsByVoucher
import com.norvino.beneficiary.api.model.Universe
import com.norvino.beneficiary.api.model.UpcomingExperience
import com.norvino.beneficiary.api.model.VoucherDetailsBooking
import com.norvino.beneficiary.api.model.VoucherDetailsProduct
import com.norvino.beneficiary.api.model.VoucherDetailsRegistered
import com.norvino.beneficiary.data.local.LocalCountry
import com.norvino.beneficiary.data.local.LocalImage
import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.local.UniverseCode
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.BookingEntity
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.BookingWithExperience
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.ExperienceEntity
import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.PartnerEntity
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Experience
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalRestrictions
import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import com.norvino.beneficiary.data.vouchers.persistency.VoucherEntity
import com.norvino.beneficiary.domain.vouchers.model.Experience2
import com.norvino.beneficiary.domain.vouchers.model.ItemImage2
import com.norvino.beneficiary.domain.vouchers.model.Partner as Partner2
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import com.norvino.beneficiary.domain.vouchers.model.VoucherBookingDetails
import app.model.Restrictions
import app.model.Universe as Universe2
import app.voucher.model.VoucherWithProductAndBooking

private fun toDomainExperienceType(type: Experience.ExperienceType): Experience2.ExperienceType =
    when (type) {
        Experience.ExperienceType.COMPONENT -> Experience2.ExperienceType.COMPONENT
        Experience.ExperienceType.SEPARATOR -> Experience2.ExperienceType.SEPARATOR
    }

/**
 * Copies id and name unchanged and converts only the type enum; this is the reverse of
 * Experience2.toExperience below.
 */
private fun toDomainExperience(experience: Experience): Experience2 =
    Experience2(
        id = experience.id,
        type = toDomainExperienceType(experience.type),
        name = experience.name,
    )

/**
 * Matches the raw product customType string exactly and case-sensitively, so "cinema" gives
 * CINEMA_BOX while "Cinema" or any unlisted value gives null; callers such as toBox keep the raw
 * string separately.
 */
fun toBoxCustomType(voucherCustomType: String): Box.CustomBoxType? =
    when (voucherCustomType) {
        "extra shipping form" -> Box.CustomBoxType.DOG_BOX
        "cinema" -> Box.CustomBoxType.CINEMA_BOX
        "promotion code managed" -> Box.CustomBoxType.PROMOTION_CODE_MANAGED
        else -> null
    }

/**
 * Maps each domain status one-to-one onto the redux status of the same name; toBox relies on it
 * for the Box status field.
 */
fun Voucher.VoucherStatus.toBoxState(): Box.BoxStatus =
    when (this) {
        Voucher.VoucherStatus.REGISTERED -> Box.BoxStatus.REGISTERED
        Voucher.VoucherStatus.VALID -> Box.BoxStatus.VALID
        Voucher.VoucherStatus.LOADED -> Box.BoxStatus.LOADED
        Voucher.VoucherStatus.EXPIRED -> Box.BoxStatus.EXPIRED
        Voucher.VoucherStatus.BURNED -> Box.BoxStatus.BURNED
        Voucher.VoucherStatus.REFUNDED -> Box.BoxStatus.REFUNDED
        Voucher.VoucherStatus.SUSPENDED -> Box.BoxStatus.SUSPENDED
        Voucher.VoucherStatus.FAILED -> Box.BoxStatus.FAILED
    }

/**
 * Applied by toBox only when the voucher has a stay type; a null type stays null on the Box.
 */
fun Voucher.StayType.toBoxType(): Box.BoxType =
    when (this) {
        Voucher.StayType.STAY -> Box.BoxType.STAY
        Voucher.StayType.MIXED -> Box.BoxType.MIXED
        Voucher.StayType.NON_STAY -> Box.BoxType.NON_STAY
    }

fun Partner2.toPartner(): Partner =
    Partner(
        id = id,
        address = address,
        city = city,
        countryCode = countryCode,
        countryName = countryName,
        latitude = latitude,
        longitude = longitude,
        name = name,
        phoneNumber = phoneNumber,
        postalCode = postalCode,
        regionName = regionName,
        supplementalCharges = supplementalCharges,
        certifications = certifications.map { Partner.Certification.COVID_19 }.toSet(),
    )

fun Experience2.toExperience(): Experience =
    Experience(
        id = id,
        name = name,
        type =
            when (type) {
                Experience2.ExperienceType.COMPONENT -> Experience.ExperienceType.COMPONENT
                Experience2.ExperienceType.SEPARATOR -> Experience.ExperienceType.SEPARATOR
            },
    )

/**
 * ItemImage2 carries only a url, so every image is tagged MAIN; no other image type can come out
 * of this conversion.
 */
fun ItemImage2.toItemImage(): ItemImage =
    ItemImage(
        url = url,
        type = ItemImage.ImageType.MAIN,
    )

/**
 * Nullable inputs such as status, partner, components, restrictions and images stay null instead
 * of becoming empty. Consumers of BoxBookingDetails can therefore tell missing data apart from an
 * empty list.
 */
fun VoucherBookingDetails.toBoxBookingDetails(): BoxBookingDetails =
    BoxBookingDetails(
        experienceId = experienceId,
        partnerId = partnerId,
        startDate = startDate,
        endDate = endDate,
        status =
            status?.let {
                // The null check is done by the surrounding let, so this `when` only ever sees a
                // non-null status and maps it by name.
                when (it) {
                    VoucherBookingDetails.BookingStatus.PENDING -> BoxBookingDetails.BookingStatus.PENDING
                    VoucherBookingDetails.BookingStatus.CONFIRMED -> BoxBookingDetails.BookingStatus.CONFIRMED
                }
            },
        bookingRawStatus = bookingRawStatus,
        upcomingExperienceId = upcomingExperienceId,
        upcomingExperienceName = upcomingExperienceName,
        partner = partner?.toPartner(),
        peopleNumber = peopleNumber,
        isCancellable = isCancellable,
        cancellationUntilDate = cancellationUntilDate,
        cancellationDaysUntil = cancellationDaysUntil,
        components = components?.map { it.toExperience() },
        restrictions = restrictions?.toLocalRestrictions(),
        images = images?.map { it.toItemImage() },
    )

fun VoucherEntity.toDomainVoucher(): Voucher =
    Voucher(
        code = code,
        confirmationCode = confirmationCode,
        status = status,
        type = type,
        bookingUrl = bookingUrl,
        exchangeUrl = exchangeUrl,
        productId = productId,
        expirationDate = expirationDate,
        gracePeriodEndDate = gracePeriodEndDate,
        isAlreadyRedeemed = isRedeemed,
        isInvoiced = isInvoiced,
    )

/**
 * When the product row is missing, name, description, images, custom and universe stay null and
 * isReservable falls back to false. When local data is missing, all three banner flags default
 * to false, so a voucher without local data shows as never having had a banner closed.
 */
fun VoucherWithProductAndBooking.toDomainVoucherWithData(): Voucher = getVoucher().let { voucher ->
    Voucher(
        code = voucher.code,
        confirmationCode = voucher.confirmationCode,
        status = voucher.status,
        type = voucher.type,
        bookingUrl = voucher.bookingUrl,
        exchangeUrl = voucher.exchangeUrl,
        name = product?.name,
        description = product?.description,
        images = product?.images?.map { it.toDomainImage() },
        isReservable = product?.isReservable ?: false,
        customType = product?.customType,
        universe = product?.universe?.toDomainUniverse(),
        productId = voucher.productId,
        booking = bookingWithExperience?.let { toBookingModel(it) },
        expirationDate = voucher.expirationDate,
        gracePeriodEndDate = voucher.gracePeriodEndDate,
        isAlreadyRedeemed = voucher.isRedeemed,
        isInvoiced = voucher.isInvoiced,
        displayedExtraNightBanner = localData?.displayedExtraNightBanner ?: false,
        closedPromotionalBanner = localData?.closedPromotionalBanner ?: false,
        closedCovidBanner = localData?.closedCovidBanner ?: false,
    )
}

/**
 * Reads booking dates and status from the booking row and everything else from the first element
 * of experiences, ignoring any later elements. With an empty experiences list, partnerId becomes
 * "" through orEmpty, isCancellable becomes false, and every other experience-derived field is
 * null. upcomingExperienceId reuses the booking's experienceId, so both ids are always equal here.
 */
private fun toBookingModel(experience: BookingWithExperience): VoucherBookingDetails =
    VoucherBookingDetails(
        experienceId = experience.booking.experienceId,
        partnerId = experience.experiences.firstOrNull()?.experience?.partnerId.orEmpty(),
        startDate = experience.booking.startDate,
        endDate = experience.booking.endDate,
        status = experience.booking.status?.toDomainBookingStatus(),
        bookingRawStatus = experience.booking.bookingRawStatus,
        upcomingExperienceId = experience.booking.experienceId,
        upcomingExperienceName = experience.experiences.firstOrNull()?.experience?.name,
        partner = experience.experiences.firstOrNull()?.partner?.toDomainPartner(),
        peopleNumber = experience.experiences.firstOrNull()?.experience?.peopleNumber,
        isCancellable = experience.experiences.firstOrNull()?.experience?.isCancellable ?: false,
        cancellationUntilDate = experience.experiences.firstOrNull()?.experience?.cancellationUntilDate,
        cancellationDaysUntil = experience.experiences.firstOrNull()?.experience?.cancellationDaysUntil,
        components = experience.experiences.firstOrNull()?.experience?.components?.map { toDomainExperience(it) },
        restrictions = experience.experiences.firstOrNull()?.experience?.restrictions?.toDomainRestrictions(),
        images = experience.experiences.firstOrNull()?.experience?.images?.map { it.toDomainImage() },
    )

/**
 * Inverse of the status mapping inside toBoxBookingDetails; toBookingModel applies it only when
 * the stored status is non-null.
 */
private fun BoxBookingDetails.BookingStatus.toDomainBookingStatus(): VoucherBookingDetails.BookingStatus =
    when (this) {
        BoxBookingDetails.BookingStatus.PENDING -> VoucherBookingDetails.BookingStatus.PENDING
        BoxBookingDetails.BookingStatus.CONFIRMED -> VoucherBookingDetails.BookingStatus.CONFIRMED
    }

/**
 * The entity stores no certifications, so the domain partner always gets an empty set; all other
 * fields are copied field for field.
 */
private fun PartnerEntity.toDomainPartner(): Partner2 =
    Partner2(
        id = id,
        address = address,
        city = city,
        countryCode = countryCode,
        countryName = countryName,
        latitude = latitude,
        longitude = longitude,
        name = name,
        phoneNumber = phoneNumber,
        postalCode = postalCode,
        regionName = regionName,
        supplementalCharges = supplementalCharges,
        certifications = setOf(),
    )

/**
 * Keeps only the url; the local image holds nothing else that ItemImage2 can take.
 */
private fun LocalImage.toDomainImage(): ItemImage2 =
    ItemImage2(
        url = url,
    )

/**
 * isReservable comes from the passed entity, not from the voucher, so it is null when no entity
 * is given. customType is null for any custom string that toBoxCustomType does not know, while
 * custom keeps the raw string.
 */
fun Voucher.toBox(entity: ProductEntity?): Box =
    Box(
        voucherId = code,
        voucherConfirmationCode = confirmationCode,
        type = type?.toBoxType(),
        status = status.toBoxState(),
        expirationDate = expirationDate,
        gracePeriodEndDate = gracePeriodEndDate,
        bookingUrl = bookingUrl,
        exchangeUrl = exchangeUrl,
        isBooked = hasBooking,
        isRedeemed = isAlreadyRedeemed,
        description = description,
        images = images?.map { it.toItemImage() },
        isInvoiced = isInvoiced,
        isReservable = entity?.isReservable,
        displayedExtraNight = displayedExtraNightBanner,
        closedPromotionalBanner = closedPromotionalBanner,
        closedCovidBanner = closedCovidBanner,
        booking = booking?.toBoxBookingDetails(),
        productId = this.productId,
        name = this.name,
        universe = this.universe?.toLocalUniverse(),
        customType = this.customType?.let { toBoxCustomType(it) },
        customTypeString = this.customType,
    )

// entity mapping

fun Voucher.domainToVoucherEntity(userEmail: String): VoucherEntity =
    VoucherEntity(
        code = code,
        confirmationCode = confirmationCode,
        status = status,
        type = type,
        isBooked = hasBooking,
        isRedeemed = isAlreadyRedeemed,
        isInvoiced = isInvoiced ?: false,
        expirationDate = expirationDate,
        gracePeriodEndDate = gracePeriodEndDate,
        bookingUrl = bookingUrl,
        exchangeUrl = exchangeUrl,
        productId = productId,
        userEmail = userEmail,
        searchTerm = FilterInformation(),
        searchDate = null,
        searchTimestamp = null,
        reviewsSortType = ReviewSortOrder.MOST_RELEVANT,
        recentSearches = emptyList(),
    )

/**
 * Mixed counts only for reservable products, and a product that is not reservable is NON_STAY
 * whatever isMixed says. For example, isReservable=true and isMixed=true give MIXED,
 * isReservable=true and isMixed=false give STAY, and isReservable=false and isMixed=true give
 * NON_STAY.
 */
private fun toProductType(product: VoucherDetailsProduct): Voucher.StayType =
    when {
        product.isReservable && product.isMixed -> Voucher.StayType.MIXED
        product.isReservable -> Voucher.StayType.STAY
        else -> Voucher.StayType.NON_STAY
    }

/**
 * Builds the stored row for a registered voucher owned by userEmail. When product is null, both
 * type and productId stay null. The search and review fields start from fresh defaults: an empty
 * FilterInformation, no search date or timestamp, MOST_RELEVANT sort and no recent searches.
 * expirationDate is always converted, while gracePeriodEndDate is converted only when present.
 */
fun VoucherDetailsRegistered.toVoucherEntity(userEmail: String): VoucherEntity =
    VoucherEntity(
        code = id,
        confirmationCode = confirmationCode,
        status = toVoucherState(status),
        type = product?.let { toProductType(it) },
        isBooked = isBooked,
        isRedeemed = isRedeemed,
        isInvoiced = isInvoiced,
        expirationDate = expirationDate.toLocalDateTime(),
        gracePeriodEndDate = gracePeriodEndDate?.toLocalDateTime(),
        bookingUrl = bookingUrl,
        exchangeUrl = exchangeUrl,
        productId = product?.id,
        userEmail = userEmail,
        searchTerm = FilterInformation(),
        searchDate = null,
        searchTimestamp = null,
        reviewsSortType = ReviewSortOrder.MOST_RELEVANT,
        recentSearches = emptyList(),
    )

/**
 * Translates the API's action-style status names into voucher states, so ACTIVATE gives VALID and
 * GENERATE gives LOADED. REGISTERED and FAILED are never produced by this mapping.
 */
private fun toVoucherState(status: VoucherDetailsRegistered.Status): Voucher.VoucherStatus =
    when (status) {
        VoucherDetailsRegistered.Status.ACTIVATE -> Voucher.VoucherStatus.VALID
        VoucherDetailsRegistered.Status.GENERATE -> Voucher.VoucherStatus.LOADED
        VoucherDetailsRegistered.Status.EXPIRE -> Voucher.VoucherStatus.EXPIRED
        VoucherDetailsRegistered.Status.REFUND -> Voucher.VoucherStatus.REFUNDED
        VoucherDetailsRegistered.Status.BURN -> Voucher.VoucherStatus.BURNED
        VoucherDetailsRegistered.Status.SUSPEND -> Voucher.VoucherStatus.SUSPENDED
    }

/**
 * Keeps only the url when storing API images locally; used for both product images and experience
 * images.
 */
private fun Image.toLocalImage() = LocalImage(url = url)

/**
 * Resolves the API's raw universe code into UniverseCode through fromCode and copies the name;
 * used for products received from the API.
 */
private fun Universe.toLocalUniverse(): LocalUniverse = LocalUniverse(code = UniverseCode.fromCode(code), name = name)

/**
 * Same conversion for the app-level Universe model; toBox uses it to build the redux universe from
 * the domain voucher.
 */
fun Universe2.toLocalUniverse(): LocalUniverse = LocalUniverse(code = UniverseCode.fromCode(code), name = name)

/**
 * Reverse direction: code.code turns the stored UniverseCode back into its raw string for the app
 * model.
 */
private fun LocalUniverse.toDomainUniverse() = Universe2(code = code.code, name = name)

/**
 * Only the single booking date is kept, as the start date. End date, status and raw status start as null here.
 */
fun VoucherDetailsBooking.toBookingEntity(voucherCode: String): BookingEntity =
    BookingEntity(
        voucherCode = voucherCode,
        experienceId = experience.id,
        startDate = date.toLocalDateTime(),
        endDate = null,
        status = null,
        bookingRawStatus = null,
    )

/**
 * Copies the product flags directly; the images, universe and countries lists stay null when the
 * API omits them rather than becoming empty.
 */
fun VoucherDetailsProduct.toProductEntity(): ProductEntity =
    ProductEntity(
        id = id,
        name = name,
        isReservable = isReservable,
        isMixed = isMixed,
        isExchangeOnly = isExchangeOnly,
        customType = customType,
        description = description,
        images = images?.map { it.toLocalImage() },
        universe = universe?.toLocalUniverse(),
        countries = countries?.map { it.toLocalCountry() },
    )

/** A bundle's voucher product, as the bundle success screen reads it from the local store. */
fun ProductDetailsByVoucher.toProductEntity(): ProductEntity =
    ProductEntity(
        id = id,
        name = name,
        isReservable = isReservable,
        isMixed = isMixed,
        isExchangeOnly = isExchangeOnly,
        customType = customType,
        description = description,
        images = images?.map { it.toLocalImage() },
        universe = universe?.toLocalUniverse(),
        countries = countries?.map { it.toLocalCountry() },
    )

/**
 * A missing country name is stored as an empty string because LocalCountry takes a non-null name;
 * the code is copied unchanged.
 */
private fun Country.toLocalCountry() =
    LocalCountry(
        code = code,
        name = name ?: "",
    )

/**
 * Wraps the restriction strings unchanged; used by toBoxBookingDetails when passing domain
 * restrictions into redux state.
 */
fun Restrictions.toLocalRestrictions(): LocalRestrictions = LocalRestrictions(restrictions)

/**
 * Turns the stored list of restriction strings back into the app model; toBookingModel applies it
 * to the first experience's restrictions.
 */
fun List<String>.toDomainRestrictions(): Restrictions = Restrictions(this)

/**
 * partnerId comes from the caller rather than from the experience, and isReservable is always
 * stored as null. Cancellation data is read from the nested booking object. Restrictions keep only
 * each item's value and stay null when absent, while a null image list is stored as an empty list.
 */
fun UpcomingExperience.toExperienceEntity(voucherPartnerId: String): ExperienceEntity =
    ExperienceEntity(
        id = id,
        name = name,
        description = description,
        isReservable = null,
        averageRating = averageRating,
        reviewsNumber = reviewsNumber,
        partnerId = voucherPartnerId,
        // each component is stored under the id of the experience it belongs to
        components = components.map { Experience(id = this.id, name = it.name, type = Experience.ExperienceType.COMPONENT) },
        peopleNumber = peopleNumber,
        isCancellable = booking.isCancellable,
        cancellationUntilDate = booking.cancellableUntilDate?.toLocalDateTime(),
        cancellationDaysUntil = booking.cancellationPolicyDays,
        restrictions = experienceAvailabilityRestrictions?.map { it.value },
        images = (images ?: emptyList()).map { it.toLocalImage() },
    )

/**
 * The partner id is the caller's voucherPartnerId, and the country fields are always null. The
 * phone number is the first contact's number, and it is null when contacts is null or empty.
 */
fun ActivityOrExperiencePartnerDetails.toPartnerEntity(voucherPartnerId: String): PartnerEntity =
    PartnerEntity(
        id = voucherPartnerId,
        address = location.address,
        city = location.city,
        countryCode = null,
        countryName = null,
        latitude = location.latitude,
        longitude = location.longitude,
        name = name,
        phoneNumber = contacts?.map { it.phoneNumber }?.firstOrNull(),
        postalCode = location.postalCode,
        regionName = location.regionName,
        supplementalCharges = supplementalCharges,
    )
