/*
 * Builds one ApiRequest per catalogue call and sends it through the inherited request, typed by
 * body and reply models. The result goes to unwrap and is cast to the reply model, so a result of
 * another type, or null, throws rather than being returned. Reads go through get, which drops null
 * parameters and sends every other value as one string, and the three /products listings go
 * through productsRequest, which adds the caller's filter map. Favourite writes build their POST
 * or DELETE directly. The class keeps no state of its own; the base path, OkHttp client, Moshi and
 * logger go to ApiClient.
 */
package api.interceptors

import api.ApiRequest
import app.util.Logger
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.infrastructure.HttpMethod
import com.norvino.beneficiary.api.infrastructure.ServerException
import com.norvino.beneficiary.api.model.ActivityDetailsWithBedbankInfo
import com.norvino.beneficiary.api.model.ActivityRatings
import com.norvino.beneficiary.api.model.ActivityReviews
import com.norvino.beneficiary.api.model.BookingAvailability
import com.norvino.beneficiary.api.model.FavoriteActivity
import com.norvino.beneficiary.api.model.ProductActivities
import com.norvino.beneficiary.api.model.ProductActivitiesLocation
import com.norvino.beneficiary.api.model.ProductDetails
import com.norvino.beneficiary.api.model.ProductExperienceListing
import com.norvino.beneficiary.api.model.ProductFavoriteActivities
import com.norvino.beneficiary.api.model.ProductFavoriteActivitiesDetailed
import com.norvino.beneficiary.api.model.ProductListing
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.threeten.bp.LocalDate

/**
 * API client for the product catalogue: products, the activities and experiences a product (box) covers, their
 * availability, ratings and reviews, and the beneficiary's favourite activities. Every call blocks until the reply
 * arrives; a 4xx throws [ClientException], a 5xx [ServerException].
 */
class ProductApi(basePath: String, client: OkHttpClient, moshi: Moshi, logger: Logger) : ApiClient(basePath, client, moshi, logger) {

    /** Activities of a product, filtered and paged by offset and limit. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getProductActivities(
        productId: String, voucherId: String, city: String?, minParticipants: Int?, maxParticipants: Int?,
        category: String?, startDate: LocalDate?, orderBy: String?, partnerId: String?, offset: String?,
        limit: String?, highlightedCarouselInput: String?, geoPoint: String?, geoRadius: String?
    ): ProductActivities = unwrap(request<Unit, ProductActivities>(get(
        "/product/$productId/activities",
        "voucherId" to voucherId, "city" to city, "minParticipants" to minParticipants,
        "maxParticipants" to maxParticipants, "category" to category, "startDate" to startDate, "orderBy" to orderBy,
        "partnerId" to partnerId, "offset" to offset, "limit" to limit,
        "highlightedCarouselInput" to highlightedCarouselInput, "geoPoint" to geoPoint, "geoRadius" to geoRadius
    ))) as ProductActivities

    /** Where the activities of a product are, for the map. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getActivityLocations(
        productId: String, minParticipants: Int?, maxParticipants: Int?, city: String?, startDate: LocalDate?,
        orderBy: String?, partnerId: String?, categories: String?, givexCategories: String?,
        highlightedCarouselInput: String?
    ): ProductActivitiesLocation = unwrap(request<Unit, ProductActivitiesLocation>(get(
        "/product/$productId/activities/locations",
        "minParticipants" to minParticipants, "maxParticipants" to maxParticipants, "city" to city,
        "startDate" to startDate, "orderBy" to orderBy, "partnerId" to partnerId, "categories" to categories,
        "givexCategories" to givexCategories, "highlightedCarouselInput" to highlightedCarouselInput
    ))) as ProductActivitiesLocation

    /**
     * Only voucherId is required besides the two path ids; each null argument is left out, and
     * getBedbankInfo goes as the text true or false. getActivity sends to this same path, mapping
     * its openDate to date and hasAvailability to getBedbankInfo, and adds brand, language and
     * country.
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getActivityDetails(
        productId: String, activityId: String, voucherId: String, partnerId: String?, categoryId: String?,
        mainCategoryId: String?, date: LocalDate?, getBedbankInfo: Boolean?
    ): ActivityDetailsWithBedbankInfo = unwrap(request<Unit, ActivityDetailsWithBedbankInfo>(get(
        "/product/$productId/activity/$activityId",
        "voucherId" to voucherId, "partnerId" to partnerId, "categoryId" to categoryId,
        "mainCategoryId" to mainCategoryId, "date" to date, "getBedbankInfo" to getBedbankInfo
    ))) as ActivityDetailsWithBedbankInfo

    /** The same activity as [getActivityDetails], asked for by brand, country and language. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getActivity(
        id: String, activityId: String, voucherId: String, brand: String, language: String, country: String,
        openDate: LocalDate?, hasAvailability: Boolean?
    ): ActivityDetailsWithBedbankInfo = unwrap(request<Unit, ActivityDetailsWithBedbankInfo>(get(
        "/product/$id/activity/$activityId",
        "voucherId" to voucherId, "brand" to brand, "language" to language, "country" to country,
        "date" to openDate, "getBedbankInfo" to hasAvailability
    ))) as ActivityDetailsWithBedbankInfo

    /** Bookable days of one experience between the two dates, both included. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getAvailability(productId: String, experienceId: String, startDate: LocalDate, endDate: LocalDate): BookingAvailability =
        unwrap(request<Unit, BookingAvailability>(get(
            "/product/$productId/experience/$experienceId/availability", "startDate" to startDate, "endDate" to endDate
        ))) as BookingAvailability

    /**
     * Each optional argument is sent only when non-null, as its plain text. Page 2 with a null
     * postingId and language sends just page=2.
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getActivityRatings(productId: String, activityId: String, postingId: String?, language: String?, page: Int?): ActivityRatings =
        unwrap(request<Unit, ActivityRatings>(get(
            "/product/$productId/activity/$activityId/ratings",
            "postingId" to postingId, "language" to language, "page" to page
        ))) as ActivityRatings

    /**
     * page and the limit and offset pair are forwarded independently, each only when non-null.
     * Page 1 with limit 10 and offset 20 sends all three keys in one request.
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getActivityReviews(
        productId: String, activityId: String, summary: String?, page: Int?, order: String?, limit: Int?, offset: Int?
    ): ActivityReviews = unwrap(request<Unit, ActivityReviews>(get(
        "/product/$productId/activity/$activityId/reviews",
        "summary" to summary, "page" to page, "order" to order, "limit" to limit, "offset" to offset
    ))) as ActivityReviews

    /** Ids of the beneficiary's favourite activities of a product. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getProductFavorites(productId: String): ProductFavoriteActivities =
        unwrap(request<Unit, ProductFavoriteActivities>(get("/product/$productId/favorites"))) as ProductFavoriteActivities

    /**
     * Reads the favourites path with /activities appended, as a ProductFavoriteActivitiesDetailed
     * rather than the ids of getProductFavorites. voucherId is sent only when non-null.
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getFavoriteActivities(productId: String, voucherId: String?): ProductFavoriteActivitiesDetailed =
        unwrap(request<Unit, ProductFavoriteActivitiesDetailed>(get(
            "/product/$productId/favorites/activities", "voucherId" to voucherId
        ))) as ProductFavoriteActivitiesDetailed

    /**
     * Adds one favourite: the FavoriteActivity is the POST body, the product id sits in the path,
     * and there are no query parameters.
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun saveFavorite(productId: String, favorite: FavoriteActivity) {
        // With Unit as the reply type the unwrapped value is discarded, so the method either
        // returns normally or throws.
        unwrap(request<FavoriteActivity, Unit>(ApiRequest(HttpMethod.POST, "/product/$productId/favorites", body = favorite)))
    }

    /**
     * Removes a favourite by the activity id in the path. The request has no body, since
     * ApiRequest's body defaults to null.
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun deleteFavorite(productId: String, activityId: String) {
        // The DELETE passes no headers or query, so both keep ApiRequest's empty defaults.
        unwrap(request<Unit, Unit>(ApiRequest(HttpMethod.DELETE, "/product/$productId/favorites/$activityId")))
    }

    /** A page of the shop's products; [filter] holds the applied filters, name to values. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getProducts(
        brand: String, country: String, language: String, page: Int, size: Int, filter: Map<String, List<String>>, sort: String
    ): ProductListing = unwrap(request<Unit, ProductListing>(productsRequest(
        filter, "brand" to brand, "country" to country, "language" to language, "page" to page, "size" to size, "sort" to sort
    ))) as ProductListing

    /**
     * Uses the plural /products/{id} path, whereas the activity, experience and favourite calls
     * use the singular /product/{id}. Country, brand and language are all required here.
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getProductDetails(productId: String, country: String, brand: String, language: String): ProductDetails =
        unwrap(request<Unit, ProductDetails>(get(
            "/products/$productId", "country" to country, "brand" to brand, "language" to language
        ))) as ProductDetails

    /** Products for a CMS block (carousel, vignettes) by page number and size. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun searchProducts(
        brand: String, countryCode: String, language: String, pageNumber: Int, pageSize: Int,
        filters: Map<String, List<String>>, pageable: String?
    ): ProductListing = unwrap(request<Unit, ProductListing>(productsRequest(
        filters, "brand" to brand, "country" to countryCode, "language" to language, "page" to pageNumber,
        "size" to pageSize, "pageable" to pageable
    ))) as ProductListing

    /** Products for the shop's home by offset and limit. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun loadProducts(
        brand: String, country: String, language: String, offset: Int, limit: Int,
        filtersList: Map<String, List<String>>, sort: String?
    ): ProductListing = unwrap(request<Unit, ProductListing>(productsRequest(
        filtersList, "brand" to brand, "country" to country, "language" to language, "offset" to offset,
        "limit" to limit, "sort" to sort
    ))) as ProductListing

    /** The experiences a product (box) includes, paged. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun searchExperiences(id: String, language: String, page: Int, perPage: Int, brand: String, country: String): ProductExperienceListing =
        unwrap(request<Unit, ProductExperienceListing>(get(
            "/product/$id/experiences",
            "language" to language, "page" to page, "perPage" to perPage, "brand" to brand, "country" to country
        ))) as ProductExperienceListing

    /** A GET of [path]; null parameters are left out, dates go as ISO dates (2024-05-31). */
    private fun get(path: String, vararg parameters: Pair<String, Any?>): ApiRequest<Unit> = ApiRequest(
        method = HttpMethod.GET,
        path = path,
        query = parameters.filter { it.second != null }.associate { (key, value) -> key to listOf(value.toString()) }
    )

    /** GET /products: each filter value goes as its own query parameter under the filter's name. */
    private fun productsRequest(filters: Map<String, List<String>>, vararg parameters: Pair<String, Any?>): ApiRequest<Unit> {
        // Starting from get means null fixed parameters are already gone before the filters are
        // merged. The path is /products for getProducts, searchProducts and loadProducts alike.
        // They differ only in their paging keys: page and size; page, size and pageable; or offset
        // and limit.
        val request = get("/products", *parameters)
        // Only filter names that the fixed parameters lack are added, with their value lists kept
        // whole. Brand "acme" plus filters brand to ["x"] and category to ["wine", "spa"] gives
        // brand=["acme"] and category=["wine", "spa"]. A null fixed value frees its name, so
        // loadProducts with sort null lets a "sort" filter through.
        return request.copy(query = request.query + filters.filterKeys { it !in request.query })
    }
}
