/*
 * Maps each screen constant to the designation string exposed as analyticsDesignation. Screen
 * tracking reports that string. Many designations do not follow their constant names, so the
 * string, not the constant, is what shows up in reports. Changing a designation changes the screen
 * name recorded from then on.
 */
package app.analytics2

enum class AnalyticsScreen(val analyticsDesignation: String) {
    ONBOARDING_LOCATION_SELECTION("OnboardingLocationSelection"),
    ACTIVITY_DETAIL("ActivityDetail"),
    /**
     * The booking, voucher and upsell screens use flow-based designations such as
     * "BookingGuestForm" rather than the constant names.
     */
    ACTIVITY_BOOKING_PERSONAL("BookingGuestForm"),
    ACTIVITY_BOOKING_REVIEW("BookingReviewDetails"),
    ACTIVITY_MAP("BoxActivityMap"),
    BOX_DETAILS("BoxDetails"),
    BOX_MAP("BoxMap"),
    BOX_OPTIONS("BoxOptions"),
    /**
     * This designation shares no wording with BOX_PASS. Match it by the string exactly as written.
     */
    BOX_PASS("DorleTec"),
    VOUCHER_AUTO_INPUT("RegisterBoxScanner"),
    VOUCHER_CONFIRMATION_INPUT("RegisterBoxConfirmation"),
    VOUCHER_MANUAL_INPUT("RegisterBoxManual"),
    RETAIL_LOGIN("RetailAssistantLogin"),
    SEARCH("Search"),
    REFINE_SEARCH("RefineSearch"),
    FAVOURITES("Favourites"),
    LANDING("VoucherLandingPage"),
    HOMEPAGE("Home"),
    SETTINGS("Settings"),
    LOGIN("Login"),
    REGISTER_BENEFICIARY("CreateAccount"),
    SPLASH("SplashScreen"),
    CHOOSE_LANGUAGE("ChooseLanguageScreen"),
    SELF_REDEEM_LIST("SelfRedeemActivityList"),
    SELF_REDEEM_PAGER("SelfRedeemExperiences"),
    SELF_REDEEM_CONFIRMATION("SelfRedeemConfirmation"),
    SELF_REDEEM_MAP("SelfRedeemMap"),
    UPCOMING_DETAILS("UpcomingExperiencesDetail"),
    /**
     * OVERALL_RATINGS reports as "ReviewsList".
     */
    OVERALL_RATINGS("ReviewsList"),
    UPSELL_ACTIVITY_DETAILS("UpsellActivityDetails"),
    UPSELL_BILLING_DETAILS("BookingUpsellBillingForm"),
    UPSELL_PAYMENT_DETAILS("BookingUpsellPaymentMethod"),
    UPSELL_REVIEW_DETAILS("BookingUpsellReviewDetails"),
    UPSELL_SUCCESS("BookingUpsellReviewSummary"),
    UPSELL_PAYMENT_WEBVIEW("BookingUpsellPayment"),
    /**
     * Both onboarding constants report "Onboarding*" designations despite their names.
     */
    BOX_DETAILS_BEFORE("OnboardingRegisterOrLogin"),
    REGISTER_BOX_LOGIN("OnboardingAddBox"),
    BUY_GIFTS("BuyGifts"),
    SHOP_HOME("ShopHome"),
    SHOP_ERROR("ShopError"),
    HUB_PAGE("HubPage"),
    SHOP_INCLUDED_EXPERIENCES("ShopIncludedExperiences"),
    LIST_OF_PRODUCTS("ListOfProducts"),
    SHOP_ACTIVITY_DETAIL("ShopActivityDetail"),
    SHOP_CUSTOMER_DETAILS("ShopCustomerDetails"),
    SHOP_SEND_METHOD("ShopSendMethod"),
    SHOP_SHIPPING_COSTS("ShopShippingCosts"),
    SHOP_ORDER_SUMMARY("ShopOrderSummary"),
    SHOP_ORDER_CONFIRMED("ShopOrderConfirmed"),
    REGISTER_BOX("RegisterBox"),
    VOUCHERS("Vouchers")
}
