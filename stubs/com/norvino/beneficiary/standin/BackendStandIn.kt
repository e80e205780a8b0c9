// Stand-in for the Norvino beneficiary backend (the HTTP API of api.interceptors.*Api, AccountRepository and
// ProductApi), which can't be had here.
//
// A small HTTP server (the JDK's com.sun.net.httpserver) on the loopback interface of this machine, in the JVM of the
// app or the tests. `BackendStandIn.start()` takes a free port (its former one when started again, or the one given),
// sets the system property `com.norvino.beneficiary.api.baseUrl` (the base URL setting the clients read) to
// `http://127.0.0.1:<port>/v1` and returns that URL; `stop()` ends it. Its answers are computed from the state it
// keeps (accounts and their tokens,
// registered vouchers, bookings, favourites, orders, push subscriptions) and from the products, partners, activities,
// experiences, availability, ratings, reviews, vouchers, bundles, promo codes and filter labels of `standin/catalog.json`
// (src/main/resources), in the JSON shapes of com.norvino.beneficiary.api.model.
// - A bundle's code (its id and confirmation code) stands for its vouchers: its authentication answers the bundle's
//   product and vouchers, and registering one of them (or the bundle) with that code registers them all.
// - Sign-in: an account is created by POST /beneficiary/create-account and signed in by POST
//   /beneficiary/authenticate; either returns a new token. Calls that need the account answer 401 without a valid
//   `Authorization: Bearer <token>`; `expireTokens()` ends every token (a token also ends after an hour).
// - Attestation, push and payment (Stripe) are plain stand-ins: /nonce hands out random nonces (Base64, as the app
//   decodes them), the security token headers are not checked, push subscriptions are only stored, an order's
//   payment intent is made up ("pi_"/"cus_" ids) and an upsell's payment page is a URL on this server.
// - A box's plus list (GET /voucher/{id}/activities) holds the activities of the other boxes its catalog entry offers
//   (plusProducts), each with that box and its exchange price; a plus booking (POST /voucher/book/sbx-plus) of one of
//   them asks payment for the exchange price and the nights beyond the box's.
// - Activity lists leave out the bed-bank (hotel) activities when the app's `bedbanks` header says "false"; with a
//   `geoPoint` ("latitude,longitude") they hold the activities whose partner lies within `geoRadius` km of it.
// - Errors are 4xx with the API's error shape {"code", "message"}: a bad login, a wrong voucher or confirmation code,
//   an unknown product, activity or promo code, a day that can't be booked (BDNA001, the code the app's review screen names for it).
package com.norvino.beneficiary.standin

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors

/**
 * Serves the app's API from memory. start() loads the catalogue, clears the state maps and binds a
 * loopback HttpServer. Every request goes through handle(), which runs route() under the object's
 * lock and turns the answer, or an HttpError, into a JSON response. Handlers only read the
 * catalogue but read and change the shared maps: a bearer token leads through tokens to an
 * Account, and registeredBy and Account.vouchers gate the voucher calls. Bookings, orders and
 * bed-bank sessions link the booking calls to later reads and to setUpsellPaid().
 */
object BackendStandIn {

    const val BASE_URL_PROPERTY = "com.norvino.beneficiary.api.baseUrl"
    private const val TOKEN_LIFETIME_MILLIS = 60 * 60 * 1000L

    private val jsonAdapter = Moshi.Builder().build()
        .adapter<Any>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        .serializeNulls()
    private var server: HttpServer? = null
    private var baseUrl: String = ""

    private class Account(val email: String, val password: String, val brand: String, val country: String) {
        val vouchers = linkedSetOf<String>()
    }

    private class Booking(
        val voucherId: String, val activity: Json, val experienceId: String, val dateFrom: LocalDate,
        val dateTo: LocalDate, val status: String, val plusProductId: String? = null
    )

    private class HttpError(val status: Int, val code: String, message: String) : Exception(message)

    // The state, reset on each start.
    private lateinit var catalog: Json
    private val accounts = mutableMapOf<String, Account>()
    private val tokens = mutableMapOf<String, Pair<String, Long>>()
    private val nonces = mutableSetOf<String>()
    private val registeredBy = mutableMapOf<String, String>()
    private val bookings = mutableMapOf<String, Booking>()
    private val favourites = mutableMapOf<Pair<String, String>, LinkedHashSet<String>>()
    private val orders = mutableMapOf<String, Json>()
    private val pushSubscriptions = mutableMapOf<String, Json>()
    private val bedbankSessions = mutableMapOf<String, Json>()

    /** Starts the server (once) on [port], 0 for a free one, and points the base URL setting at it. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): String {
        // While the server runs, a call only sets the property again, so the catalogue and all
        // state survive; after stop() the next call reloads the catalogue and clears everything.
        if (server == null) {
            @Suppress("UNCHECKED_CAST")
            catalog = jsonAdapter.fromJson(
                BackendStandIn::class.java.getResourceAsStream("/standin/catalog.json")!!.bufferedReader().readText()
            ) as Json
            listOf(accounts, tokens, registeredBy, bookings, favourites, orders, pushSubscriptions, bedbankSessions).forEach { it.clear() }
            nonces.clear()
            // started again, it keeps its address: the app makes its API clients when it starts
            val reused = if (port == 0 && baseUrl.isNotEmpty()) java.net.URI(baseUrl).port else port
            // On a restart with port 0 the former port is asked for again, and binding throws if
            // another socket holds it.
            val created = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), reused), 0)
            created.createContext("/") { exchange -> handle(exchange) }
            created.executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "backend-stand-in").apply { isDaemon = true } }
            created.start()
            server = created
            baseUrl = "http://127.0.0.1:${created.address.port}/v1"
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl)
        return baseUrl
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Ends every token handed out so far, as if they had all run out. */
    @JvmStatic
    @Synchronized
    fun expireTokens() {
        tokens.clear()
    }

    /**
     * The payment stand-in: an upsell's payment is never made here, so its order stays "pending_payment" and the
     * booking "pendingPayment" until a test calls this, which marks the voucher's order paid and its booking "complete" (the
     * API's status of a paid, confirmed booking).
     */
    @JvmStatic
    @Synchronized
    fun setUpsellPaid(voucherId: String) {
        val booking = bookings[voucherId] ?: throw IllegalStateException("Voucher $voucherId has no booking")
        orders.filterValues { it["voucherId"] == voucherId }.keys.forEach { orders[it] = orders.getValue(it) + ("status" to "paid") }
        bookings[voucherId] = Booking(voucherId, booking.activity, booking.experienceId, booking.dateFrom, booking.dateTo, "complete", booking.plusProductId)
    }

    private fun handle(exchange: HttpExchange) {
        val (status, body) = try {
            // The public methods are @Synchronized on this same object, so expireTokens() or
            // setUpsellPaid() never interleaves with routing; requests are routed one at a time
            // despite the thread pool.
            synchronized(this) { route(exchange) }
        } catch (e: HttpError) {
            e.status to mapOf("code" to e.code, "message" to e.message)
        } catch (e: Exception) {
            // Any other exception answers 400 BAD_REQUEST, such as the IllegalArgumentException of
            // a missing body field ("email is required"), a date that won't parse or a non-numeric
            // query value.
            400 to mapOf("code" to "BAD_REQUEST", "message" to (e.message ?: e.javaClass.simpleName))
        }
        val bytes = body?.let { jsonAdapter.toJson(it as Json).toByteArray() }
        if (bytes != null) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        // A length of -1 tells HttpServer that no body follows, as for the 204 answers.
        exchange.sendResponseHeaders(status, bytes?.size?.toLong() ?: -1L)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private class Call(val method: String, val path: List<String>, val query: Map<String, List<String>>, val headers: Map<String, String>, val body: Json) {
        fun q(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
    }

    private fun route(exchange: HttpExchange): Pair<Int, Any?> {
        val rawQuery = exchange.requestURI.rawQuery.orEmpty()
        val query = rawQuery.split('&').filter { it.isNotEmpty() }.map {
            val parts = it.split('=', limit = 2)
            decode(parts[0]) to decode(parts.getOrElse(1) { "" })
        }.groupBy({ it.first }, { it.second })
        val text = exchange.requestBody.bufferedReader().readText()
        @Suppress("UNCHECKED_CAST")
        val body = if (text.isBlank() || text == "null") emptyMap() else jsonAdapter.fromJson(text) as Json
        val path = exchange.requestURI.path.removePrefix("/v1").trim('/').split('/').filter { it.isNotEmpty() }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val call = Call(exchange.requestMethod, path, query, headers, body)
        val p = path
        // A handler that returns Unit means no body: the let below turns it into 204 with null,
        // whatever status was paired with it, so POST favorites, paired with 200, goes out as 204.
        return when {
            call.method == "POST" && p == listOf("beneficiary", "authenticate") -> 200 to authenticate(call)
            call.method == "POST" && p == listOf("beneficiary", "create-account") -> 201 to createAccount(call)
            call.method == "GET" && p == listOf("nonce") ->
                200 to mapOf("nonce" to Base64.getEncoder().encodeToString(UUID.randomUUID().toString().toByteArray()).also { nonces += it })
            call.method == "POST" && p == listOf("push", "subscribe") -> 200 to subscribe(call)
            call.method == "POST" && p == listOf("push", "unsubscribe") -> unsubscribe(call)
            call.method == "POST" && p == listOf("sales", "orders") -> 201 to createOrder(call)
            call.method == "POST" && p == listOf("sales", "promo-codes") -> 200 to validatePromoCode(call)
            call.method == "GET" && p == listOf("products") -> 200 to products(call)
            call.method == "GET" && p.size == 2 && p[0] == "products" -> 200 to productDetails(product(p[1]))
            p.size >= 2 && p[0] == "product" -> 200 to productRoute(call, product(p[1]), p.drop(2))
            p.isNotEmpty() && p[0] == "voucher" -> voucherRoute(call, p.drop(1))
            call.method == "GET" && p.size == 2 && p[0] == "payments" -> 200 to (orders[p[1]] ?: throw notFound("ORDER_NOT_FOUND", "No payment ${p[1]}"))
            else -> throw HttpError(404, "NOT_FOUND", "No endpoint ${call.method} /${p.joinToString("/")}")
        }.let { (status, answer) -> if (answer == Unit) 204 to null else status to answer }
    }

    // --- sign-in, push, sales ---

    private fun authenticate(call: Call): Json {
        val email = call.body.string("email").lowercase()
        val account = accounts[email]
        if (account == null || account.password != call.body.string("password")) {
            throw HttpError(401, "INVALID_CREDENTIALS", "The email or the password is wrong")
        }
        return mapOf("token" to newToken(email))
    }

    private fun createAccount(call: Call): Json {
        val email = call.body.string("email").lowercase()
        val password = call.body.string("password")
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw HttpError(400, "INVALID_EMAIL", "The email is not valid")
        if (password.length < 8) throw HttpError(400, "INVALID_PASSWORD", "The password needs at least 8 characters")
        if (email in accounts) throw HttpError(409, "ACCOUNT_ALREADY_EXISTS", "An account with this email exists")
        accounts[email] = Account(email, password, call.body.string("brand"), call.body.string("country"))
        return mapOf("token" to newToken(email))
    }

    private fun subscribe(call: Call): Json {
        val id = "sub-" + UUID.randomUUID()
        pushSubscriptions[id] = mapOf(
            "applicationId" to call.body.string("applicationId"), "deviceToken" to call.body.string("deviceToken"),
            "email" to accountOrNull(call)?.email
        )
        return mapOf("id" to id)
    }

    private fun unsubscribe(call: Call): Pair<Int, Any?> {
        pushSubscriptions.remove(call.body.string("id")) ?: throw notFound("SUBSCRIPTION_NOT_FOUND", "No push subscription ${call.body["id"]}")
        return 204 to Unit
    }

    /** The total is the sum of the order lines' catalogue prices (sale price when there is one), less the promo. */
    private fun createOrder(call: Call): Json {
        val lines = call.body.list("orderLines")
        if (lines.isEmpty()) throw HttpError(400, "EMPTY_ORDER", "An order needs at least one line")
        val total = lines.sumOf { line -> productPrice(product(line.obj("product").string("id"))) }
        val promo = (call.body["promotion"] as Json?)?.let { promo(it.string("code")) }
        // ORD and UPS orders share one map, so their numbers run across both: an upsell booked
        // first is UPS-000001 and the next order is ORD-000002.
        val id = "ORD-" + (orders.size + 1).toString().padStart(6, '0')
        val customerId = "cus_" + UUID.nameUUIDFromBytes(call.body.obj("customer").toString().toByteArray()).toString().take(12)
        // The amount is a two-decimal string, so 100.0 with a "percentage" promo of "20" is stored
        // as "80.00".
        orders[id] = mapOf("id" to id, "status" to "pending_payment", "amount" to money(discounted(total, promo)), "currencyCode" to call.body["currencyCode"])
        return mapOf(
            "id" to id,
            "payment" to mapOf("id" to "pi_$id", "secret" to "pi_${id}_secret_${UUID.randomUUID()}", "customerId" to customerId, "ephemeralKey" to "ek_${UUID.randomUUID()}")
        )
    }

    private fun validatePromoCode(call: Call): Json {
        val promo = promo(call.body.string("code"))
        val lines = call.body.list("orderLines")
        if (lines.isEmpty()) throw HttpError(400, "EMPTY_ORDER", "A promo code needs at least one order line")
        lines.forEach { product(it.string("productId")) }
        return mapOf("code" to promo.string("code"), "type" to promo.string("type"), "amount" to promo.string("amount"), "currencyCode" to call.body.string("currencyCode"))
    }

    // --- products and activities ---

    private fun products(call: Call): Json {
        val known = setOf("brand", "country", "language", "page", "size", "offset", "limit", "sort", "pageable")
        val applied = call.query.filterKeys { it !in known }.mapValues { (_, values) -> values.flatMap { it.split(',') } }
        var found = catalog.list("products").filter { product ->
            applied.all { (name, values) -> product.obj("filters").stringList(name).any { it in values } }
        }
        found = when (call.q("sort")) {
            "price_asc", "price.asc", "price" -> found.sortedBy { productPrice(it) }
            "price_desc", "price.desc" -> found.sortedByDescending { productPrice(it) }
            "rating" -> found.sortedByDescending { it.number("rating") }
            else -> found
        }
        val available = catalog.list("products").flatMap { it.obj("filters").keys }.distinct().map { name ->
            mapOf("name" to name, "label" to catalog.obj("filterSectionLabels")[name], "options" to catalog.list("products").flatMap { it.obj("filters").stringList(name) }
                .groupingBy { it }.eachCount().map { (value, count) -> mapOf("value" to value, "label" to catalog.obj("filterLabels").obj(name)[value], "count" to count) })
        }
        return page(call, found.map { productListItem(it) }) + ("filters" to mapOf("available" to available, "applied" to applied))
    }

    private fun productRoute(call: Call, product: Json, rest: List<String>): Any? {
        val productId = product.string("id")
        val activities = catalog.list("activities").filter { productId in it.stringList("productIds") }
        fun activity(id: String) = activities.firstOrNull { it.string("id") == id } ?: throw notFound("ACTIVITY_NOT_FOUND", "No activity $id in product $productId")
        return when {
            rest == listOf("activities") -> page(call, filterActivities(call, activities).map { activityListItem(it) })
            rest == listOf("activities", "locations") -> page(call, filterActivities(call, activities).map {
                val location = partner(it.string("partnerId")).obj("location")
                mapOf("id" to it.string("id"), "partner" to mapOf("latitude" to location["latitude"], "longitude" to location["longitude"]))
            })
            rest.size == 2 && rest[0] == "activity" -> activityDetails(activity(rest[1]), call.q("getBedbankInfo") == "true")
            rest.size == 3 && rest[0] == "activity" && rest[2] == "ratings" -> mapOf("data" to activity(rest[1]).list("ratings"))
            rest.size == 3 && rest[0] == "activity" && rest[2] == "reviews" -> {
                val reviews = activity(rest[1]).list("reviews").let { list ->
                    when (call.q("order")) {
                        "oldest" -> list.sortedBy { it.string("date") }
                        "rating_desc" -> list.sortedByDescending { it.number("rating") }
                        else -> list.sortedByDescending { it.string("date") }
                    }
                }
                // Each review's 1-5 stars go out of 10, as the app reads them (it halves them).
                page(call, reviews.map { it + ("rating" to it.number("rating") * 2) })
            }
            rest.size == 3 && rest[0] == "experience" && rest[2] == "availability" -> availability(call, activities, rest[1])
            rest == listOf("experiences") -> page(call, activities.flatMap { activity ->
                val location = partner(activity.string("partnerId")).obj("location")
                activity.list("experiences").map {
                    mapOf("id" to it.string("id"), "name" to it.string("name"), "images" to activity["images"],
                        "partner" to mapOf("location" to mapOf("city" to location["city"], "regionName" to location["regionName"])))
                }
            })
            rest == listOf("favorites") && call.method == "GET" ->
                mapOf("data" to favouritesOf(call, productId).map { mapOf("id" to it) })
            rest == listOf("favorites") && call.method == "POST" -> {
                favouritesOf(call, productId) += activity(call.body.string("activityId")).string("id")
                Unit
            }
            rest.size == 2 && rest[0] == "favorites" && call.method == "DELETE" -> {
                if (!favouritesOf(call, productId).remove(rest[1])) throw notFound("FAVORITE_NOT_FOUND", "Activity ${rest[1]} is not a favourite")
                Unit
            }
            rest == listOf("favorites", "activities") ->
                mapOf("data" to favouritesOf(call, productId).map { id ->
                    activityDetails(activity(id), false) - "bedbankData" + ("partner" to partnerFlat(partner(activity(id).string("partnerId"))))
                })
            else -> throw HttpError(404, "NOT_FOUND", "No endpoint ${call.method} /product/$productId/${rest.joinToString("/")}")
        }
    }

    private fun filterActivities(call: Call, activities: List<Json>): List<Json> = activities.filter { activity ->
        val partner = partner(activity.string("partnerId"))
        val people = activity.string("peopleNumber").toInt()
        // The app says with its "bedbanks" header whether it can show hotel (bed-bank) activities.
        (call.headers["bedbanks"] != "false" || activity["isBedbank"] != true) &&
            (call.q("city")?.let { it.equals(partner.obj("location").string("city"), ignoreCase = true) } ?: true) &&
            (call.q("category")?.let { it == activity.string("category") } ?: true) &&
            (call.q("categories")?.let { activity.string("category") in it.split(',') } ?: true) &&
            (call.q("partnerId")?.let { it == partner.string("id") } ?: true) &&
            near(call, partner) &&
            (call.q("minParticipants")?.let { people >= it.toInt() } ?: true) &&
            (call.q("maxParticipants")?.let { people <= it.toInt() } ?: true) &&
            (call.q("startDate")?.let { bookable(activity, LocalDate.parse(it)) } ?: true)
    }.let { list -> if (call.q("orderBy") == "rating") list.sortedByDescending { averageRating(it) } else list }

    /** Whether [partner] lies within the call's `geoRadius` km of its `geoPoint` (true without a point). */
    private fun near(call: Call, partner: Json): Boolean = call.q("geoPoint")?.let {
        kmBetween(it, partner.obj("location")) <= (call.q("geoRadius") ?: throw HttpError(400, "BAD_REQUEST", "geoRadius goes with geoPoint")).toDouble()
    } ?: true

    /** Kilometres from a "latitude,longitude" point (the app's geoPoint) to a location, along the Earth's surface. */
    private fun kmBetween(point: String, location: Json): Double {
        val (lat1, lng1) = point.split(',').map { Math.toRadians(it.trim().toDouble()) }
        val lat2 = Math.toRadians(location.number("latitude"))
        val lng2 = Math.toRadians(location.number("longitude"))
        val a = Math.pow(Math.sin((lat2 - lat1) / 2), 2.0) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2.0)
        // Haversine formula with a mean Earth radius of 6371 km.
        return 6371.0 * 2 * Math.asin(Math.sqrt(a))
    }

    /** Days of the activity's weekdays that no booking holds; the past can't be booked. */
    private fun bookable(activity: Json, day: LocalDate): Boolean =
        !day.isBefore(LocalDate.now(ZoneOffset.UTC)) &&
            day.dayOfWeek.value in activity.items<Any>("weekdays").map { (it as Number).toInt() } &&
            bookings.values.none { it.activity === activity && it.status == "complete" && !day.isBefore(it.dateFrom) && day.isBefore(it.dateTo) }

    private fun availability(call: Call, activities: List<Json>, experienceId: String): Json {
        val activity = activities.firstOrNull { a -> a.list("experiences").any { it.string("id") == experienceId } }
            ?: throw notFound("EXPERIENCE_NOT_FOUND", "No experience $experienceId")
        val start = LocalDate.parse(call.q("startDate") ?: throw HttpError(400, "BAD_REQUEST", "startDate is required"))
        val end = LocalDate.parse(call.q("endDate") ?: throw HttpError(400, "BAD_REQUEST", "endDate is required"))
        if (end.isBefore(start)) throw HttpError(400, "BAD_REQUEST", "endDate is before startDate")
        // One entry for each day from startDate to endDate, both included; a day is available only
        // when bookable() would let a booking start on it.
        val days = generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }.map { day ->
            val open = bookable(activity, day)
            mapOf("date" to day.toString(), "status" to if (open) "available" else "unavailable",
                "selectableStatus" to if (open) "available" else "unavailable", "price" to activity["price"])
        }.toList()
        return mapOf("experience" to mapOf("id" to experienceId), "availabilities" to days,
            "instantBooking" to activity["isInstantBooking"], "minimumBookingDuration" to activity.number("minimumBookingDuration").toInt())
    }

    // --- vouchers and bookings ---

    private fun voucherRoute(call: Call, rest: List<String>): Pair<Int, Any?> = when {
        call.method == "POST" && rest == listOf("authenticate") -> {
            val bundle = bundle(call.body.string("id"), call.body["confirmationCode"] as String?)
            if (bundle != null) {
                200 to (bundle.filterKeys { it in setOf("id", "status", "expirationDate", "product") } + mapOf("gracePeriodEndDate" to null,
                    "bundle" to mapOf("product" to bundle["product"], "vouchers" to bundle.stringList("voucherIds").map { voucherDetails(voucherById(it)) })))
            } else {
                val voucher = voucher(call.body.string("id"), call.body["confirmationCode"] as String?)
                200 to (voucherDetails(voucher) + mapOf("gracePeriodEndDate" to null, "bundle" to null))
            }
        }
        call.method == "POST" && rest == listOf("register") -> {
            val account = account(call)
            // the bundle's code registers each of its vouchers
            val vouchers = bundle(call.body.string("id"), call.body["confirmationCode"] as String?)?.stringList("voucherIds")?.map { voucherById(it) }
                ?: listOf(voucher(call.body.string("id"), call.body["confirmationCode"] as String?))
            vouchers.forEach { voucher ->
                val id = voucher.string("id")
                val owner = registeredBy[id]
                if (owner != null && owner != account.email) throw HttpError(409, "VOUCHER_ALREADY_REGISTERED", "Voucher $id is registered to another account")
                if (voucher.string("status") != "activate") throw HttpError(422, "VOUCHER_EXPIRED", "Voucher $id can't be used any more")
            }
            vouchers.forEach { registeredBy[it.string("id")] = account.email; account.vouchers += it.string("id") }
            204 to Unit
        }
        call.method == "GET" && rest == listOf("registered") -> {
            val account = account(call)
            200 to page(call, account.vouchers.map { registeredVoucher(voucherById(it)) })
        }
        call.method == "POST" && rest.firstOrNull() == "book" -> 200 to book(call, rest.drop(1))
        rest.size >= 2 -> {
            val account = account(call)
            val voucher = voucherById(rest[0])
            if (voucher.string("id") !in account.vouchers) throw notFound("INVALID_VOUCHER", "Voucher ${rest[0]} is not registered to this account")
            200 to voucherSubRoute(call, voucher, rest.drop(1))
        }
        else -> throw HttpError(404, "NOT_FOUND", "No endpoint ${call.method} /voucher/${rest.joinToString("/")}")
    }

    private fun voucherSubRoute(call: Call, voucher: Json, rest: List<String>): Any? {
        val booking = bookings[voucher.string("id")]
        return when (rest) {
            listOf("upcoming-experience") -> {
                booking ?: throw notFound("BOOKING_NOT_FOUND", "Voucher ${voucher.string("id")} has no booking")
                val experience = booking.activity.list("experiences").first { it.string("id") == booking.experienceId }
                val partner = partner(booking.activity.string("partnerId"))
                mapOf(
                    "id" to experience.string("id"), "name" to experience.string("name"), "description" to booking.activity.string("description"),
                    "averageRating" to averageRating(booking.activity), "components" to experience["components"],
                    "partner" to partnerDetails(partner), "booking" to bookingDetails(booking, experience),
                    "peopleNumber" to booking.activity["peopleNumber"], "reviewsNumber" to booking.activity.list("reviews").size,
                    "experienceAvailabilityRestrictions" to emptyList<Any>(), "images" to booking.activity["images"]
                )
            }
            listOf("booking") -> {
                // The query must name the booking's own experience and partner, so a lookup with
                // either one missing answers 404.
                if (booking == null || booking.experienceId != call.q("experienceId") || booking.activity.string("partnerId") != call.q("partnerId")) {
                    throw notFound("BOOKING_NOT_FOUND", "No such booking for voucher ${voucher.string("id")}")
                }
                bookingDetails(booking, booking.activity.list("experiences").first { it.string("id") == booking.experienceId }) - "cancellationPolicyDays"
            }
            listOf("activities") -> {
                val date = LocalDate.parse(call.q("date") ?: throw HttpError(400, "BAD_REQUEST", "date is required"))
                val text = call.q("query")?.lowercase()
                // the experiences of the other boxes the voucher's box offers for their exchange price
                val found = product(voucher.string("productId")).list("plusProducts").flatMap { plus ->
                    catalog.list("activities").filter { plus.string("productId") in it.stringList("productIds") && bookable(it, date) }.map { it to plus }
                }
                    .filter { (it, _) -> text == null || text in it.string("name").lowercase() || text in partner(it.string("partnerId")).obj("location").string("city").lowercase() }
                    .filter { (it, _) -> near(call, partner(it.string("partnerId"))) }
                page(call, found.map { (activity, plus) -> plusActivity(activity, plus) })
            }
            else -> throw HttpError(404, "NOT_FOUND", "No endpoint ${call.method} /voucher/${voucher.string("id")}/${rest.joinToString("/")}")
        }
    }

    /** POST /voucher/book[/bedbanks|/sbx-plus|/upsell]: checks the voucher, the experience and the days, then books. */
    private fun book(call: Call, kind: List<String>): Any {
        val account = account(call)
        val body = call.body
        val voucherId = (body["id"] ?: body["voucherId"] ?: body["redeemVoucherId"]) as String? ?: throw HttpError(400, "BAD_REQUEST", "The voucher id is missing")
        val experienceId = ((body["experience"] as Json?)?.get("id") ?: body["experienceId"]) as String? ?: throw HttpError(400, "BAD_REQUEST", "The experience is missing")
        val dateFrom = LocalDate.parse((body["date"] ?: body["dateFrom"] ?: body["checkIn"]) as String? ?: throw HttpError(400, "BAD_REQUEST", "The date is missing"))
        val nights = ((body["minimumBookingDuration"] ?: body["checkOut"]) as Number?)?.toInt() ?: 1
        // The end day is exclusive and nights count at least 1: from day D with a
        // minimumBookingDuration of 2, dateTo is D+2 and the loop below checks D and D+1.
        val dateTo = (body["dateTo"] as String?)?.let { LocalDate.parse(it) } ?: dateFrom.plusDays(nights.toLong().coerceAtLeast(1))
        if (voucherId !in account.vouchers) throw notFound("INVALID_VOUCHER", "Voucher $voucherId is not registered to this account")
        val voucher = voucherById(voucherId)
        // Only a "complete" booking blocks a new one, and bookable() counts only complete
        // bookings, so a pending booking holds no days and is replaced by the voucher's next
        // booking.
        if (bookings[voucherId]?.status == "complete") throw HttpError(409, "VOUCHER_ALREADY_USED", "Voucher $voucherId is already booked")
        // sbx-plus names the product of its experience: the voucher's box or one of the plus products the box offers
        val plus = (body["product"] as Json?)?.get("id")?.takeIf { kind == listOf("sbx-plus") && it != voucher["productId"] }?.let { id ->
            product(voucher.string("productId")).list("plusProducts").firstOrNull { it["productId"] == id }
                ?: throw notFound("PRODUCT_NOT_FOUND", "Product $id is not a plus of this voucher's box")
        }
        val activity = catalog.list("activities").firstOrNull { a ->
            a.stringList("productIds").any { it == voucher["productId"] || it == plus?.get("productId") } && a.list("experiences").any { it.string("id") == experienceId }
        } ?: throw notFound("EXPERIENCE_NOT_FOUND", "Experience $experienceId is not in this voucher's box")
        // an experience of the plus product (not of the voucher's box) is paid at the plus product's exchange price
        val exchange = plus?.takeIf { voucher.string("productId") !in activity.stringList("productIds") }
        (body["partner"] as Json?)?.let { if (it["id"] != activity["partnerId"]) throw notFound("EXPERIENCE_NOT_FOUND", "Experience $experienceId is not offered by partner ${it["id"]}") }
        generateSequence(dateFrom) { it.plusDays(1) }.takeWhile { it.isBefore(dateTo) }.forEach {
            if (!bookable(activity, it)) throw HttpError(422, "BDNA001", "$it can't be booked")
        }
        if (kind == listOf("bedbanks")) {
            val session = bedbankSessions[call.headers["session-id"]]
            if (session == null || session["activityId"] != activity["id"] || session["optionId"] != call.headers["option-id"] ||
                session["optionHash"] != call.headers["option-hash"]) {
                throw HttpError(422, "BEDBANK_SESSION_EXPIRED", "The hotel offer is no longer valid")
            }
        }
        // Payment is always asked for an upsell, and for sbx-plus when the body names a price or
        // the experience belongs to a plus product rather than the voucher's box; such a booking
        // stays pendingPayment until setUpsellPaid().
        val paid = kind == listOf("upsell") || (kind == listOf("sbx-plus") && (body["price"] != null || exchange != null))
        val booking = Booking(voucherId, activity, experienceId, dateFrom, dateTo,
            if (paid) "pendingPayment" else if (activity["isInstantBooking"] == true) "complete" else "pendingPartnerConfirmation",
            exchange?.string("productId"))
        bookings[voucherId] = booking
        val paymentUrl = if (paid) {
            val orderId = "UPS-" + (orders.size + 1).toString().padStart(6, '0')
            orders[orderId] = mapOf("id" to orderId, "status" to "pending_payment", "voucherId" to voucherId,
                "amount" to listOfNotNull((body["price"] as Json?)?.get("amount"), exchange?.obj("exchangePrice")?.get("amount")).sumOf { (it as Number).toDouble() },
                "productId" to booking.plusProductId)
            "$baseUrl/payments/$orderId"
        } else null
        return when (kind) {
            listOf("upsell") -> mapOf("paymentUrl" to paymentUrl)
            listOf("sbx-plus") -> mapOf("confirmationCode" to "BK-" + voucherId.takeLast(4) + "-" + bookings.size, "paymentUrl" to paymentUrl,
                "voucher" to null)
            else -> Unit
        }
    }

    // --- JSON of the models ---

    private fun productListItem(product: Json): Json = mapOf(
        "id" to product["id"], "name" to product["name"], "rating" to product.number("rating") * 2, "reviewsNumber" to productReviews(product),
        "price" to product["price"], "salePrice" to product["salePrice"], "discount" to product["discount"], "images" to product["images"]
    )

    private fun productDetails(product: Json): Json = product.filterKeys { it !in setOf("universe", "customType", "isReservable", "isMixed", "isExchangeOnly", "countries", "filters", "plusProducts") } +
        mapOf("rating" to product.number("rating") * 2, "reviewsNumber" to productReviews(product), "activityCount" to catalog.list("activities").count { product.string("id") in it.stringList("productIds") })

    private fun productReviews(product: Json): Int =
        catalog.list("activities").filter { product.string("id") in it.stringList("productIds") }.sumOf { it.list("reviews").size }

    private fun activityListItem(activity: Json): Json {
        val partner = partner(activity.string("partnerId"))
        return mapOf(
            "id" to activity["id"], "name" to activity["name"], "isInstantBooking" to activity["isInstantBooking"], "isBedbank" to activity["isBedbank"],
            "experiences" to activity.list("experiences").map { mapOf("id" to it["id"]) },
            "partner" to mapOf("location" to mapOf("city" to partner.obj("location")["city"], "regionName" to partner.obj("location")["regionName"]),
                "certifications" to partner.stringList("certifications").map { mapOf("value" to it) }),
            "peopleNumber" to activity["peopleNumber"], "averageRating" to averageRating(activity), "reviewsNumber" to activity.list("reviews").size,
            "images" to activity["images"]
        )
    }

    private fun activityDetails(activity: Json, withBedbank: Boolean): Json {
        val partner = partner(activity.string("partnerId"))
        return mapOf(
            "id" to activity["id"], "name" to activity["name"], "averageRating" to averageRating(activity), "isReservable" to true,
            "description" to activity["description"], "beneficiaryBookingFlow" to activity["beneficiaryBookingFlow"],
            "experiences" to activity.list("experiences").map { it - "name" },
            "partner" to partnerDetails(partner),
            "peopleNumber" to activity["peopleNumber"], "reviewsNumber" to activity.list("reviews").size, "hasExtraNights" to (activity.obj("price").number("amount") > 0),
            "experienceAvailabilityRestrictions" to emptyList<Any>(), "minimumBookingDuration" to activity.number("minimumBookingDuration").toInt(),
            "bedbankData" to if (withBedbank && activity["isBedbank"] == true) bedbankSession(activity) else null,
            "price" to activity["price"], "images" to activity["images"]
        )
    }

    /** A bed-bank (hotel) offer: a session holding the activity's room option, which the booking must name. */
    private fun bedbankSession(activity: Json): Json {
        val sessionId = "BB-" + UUID.randomUUID()
        // The option id comes from the first experience and the hash from String.hashCode, so the
        // booking must send back this session's three values exactly.
        val optionId = "OPT-" + activity.list("experiences").first().string("id")
        val session = mapOf("sessionId" to sessionId, "optionId" to optionId,
            "optionHash" to Integer.toHexString((sessionId + optionId + activity.string("id")).hashCode()))
        bedbankSessions[sessionId] = session + ("activityId" to activity.string("id"))
        return session
    }

    /** The partner as ActivityOrExperiencePartnerDetails: location and contacts nested. */
    private fun partnerDetails(partner: Json): Json = mapOf(
        "id" to partner["id"], "name" to partner["name"], "location" to partner["location"],
        "contacts" to listOf(mapOf("phoneNumber" to partner["phoneNumber"])), "supplementalCharges" to partner["supplementalCharges"],
        "certifications" to partner.stringList("certifications").map { mapOf("value" to it) }
    )

    /** The partner as PartnerDetails: the location's fields at the top. */
    private fun partnerFlat(partner: Json): Json = partner.obj("location") + mapOf(
        "id" to partner["id"], "name" to partner["name"], "phoneNumber" to partner["phoneNumber"],
        "supplementalCharges" to partner["supplementalCharges"], "certifications" to partner.stringList("certifications").map { mapOf("value" to it) }
    )

    /** An activity of a plus product ([plus]: its product id and exchange price, from the voucher's box). */
    private fun plusActivity(activity: Json, plus: Json): Json {
        val partner = partner(activity.string("partnerId"))
        val product = product(plus.string("productId"))
        return mapOf(
            "id" to activity["id"], "name" to activity["name"], "averageRating" to averageRating(activity), "reviewsNumber" to activity.list("reviews").size,
            "isReservable" to true, "isInstantBooking" to activity["isInstantBooking"], "isBedbank" to activity["isBedbank"],
            "experiences" to activity.list("experiences").map { mapOf("id" to it["id"], "components" to it["components"]) },
            "partner" to mapOf("id" to partner["id"], "city" to partner.obj("location")["city"], "regionName" to partner.obj("location")["regionName"],
                "certifications" to partner.stringList("certifications").map { mapOf("value" to it) }),
            "product" to mapOf("id" to product["id"], "name" to product["name"], "images" to product["images"], "description" to product["description"],
                "exchangePrice" to plus["exchangePrice"]),
            "peopleNumber" to activity["peopleNumber"], "images" to activity["images"]
        )
    }

    private fun voucherDetails(voucher: Json): Json {
        val product = product(voucher.string("productId"))
        return mapOf(
            "id" to voucher["id"], "status" to voucher["status"], "expirationDate" to voucher["expirationDate"],
            "product" to mapOf(
                "id" to product["id"], "isReservable" to product["isReservable"], "isMixed" to product["isMixed"],
                "isExchangeOnly" to product["isExchangeOnly"], "name" to product["name"], "description" to product["description"],
                "customType" to product["customType"], "images" to product["images"], "universe" to product["universe"], "countries" to product["countries"]
            )
        )
    }

    private fun registeredVoucher(voucher: Json): Json {
        // isRedeemed is true only once the booking is complete and its first day is today or
        // earlier (UTC).
        val booking = bookings[voucher.string("id")]
        return voucherDetails(voucher) + mapOf(
            // a booked experience is used (redeemed) on its day, not when it is booked
            "isBooked" to (booking != null), "isRedeemed" to (booking?.status == "complete" && !booking.dateFrom.isAfter(LocalDate.now(ZoneOffset.UTC))),
            "isInvoiced" to false, "confirmationCode" to voucher["confirmationCode"], "exchangeUrl" to "https://www.example.com/exchange?voucherId=${voucher["id"]}",
            "booking" to booking?.let {
                mapOf("experience" to mapOf("id" to it.experienceId), "partner" to mapOf("id" to it.activity["partnerId"]), "date" to dateTime(it.dateFrom))
            }
        )
    }

    private fun bookingDetails(booking: Booking, experience: Json): Json {
        // A booking is cancellable only while its cutoff (dateFrom less cancellationPolicyDays) is
        // after today in UTC: with 3 days and a start on day D, it stays cancellable through D-4,
        // and cancellableUntilDate is D-3 at noon.
        val days = experience["cancellationPolicyDays"] as Number?
        val cancellable = experience["isCancellable"] == true && days != null &&
            booking.dateFrom.minusDays(days.toLong()).isAfter(LocalDate.now(ZoneOffset.UTC))
        return mapOf(
            "dateFrom" to dateTime(booking.dateFrom), "dateTo" to dateTime(booking.dateTo), "isCancellable" to cancellable,
            "status" to booking.status, "cancellationPolicyDays" to days,
            "cancellableUntilDate" to if (cancellable) dateTime(booking.dateFrom.minusDays(days!!.toLong())) else null
        )
    }

    // --- state lookups ---

    private fun newToken(email: String): String = UUID.randomUUID().toString().also { tokens[it] = email to System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS }

    private fun accountOrNull(call: Call): Account? {
        val token = call.headers["authorization"]?.removePrefix("Bearer ")?.trim() ?: return null
        val (email, until) = tokens[token] ?: return null
        if (until < System.currentTimeMillis()) {
            tokens.remove(token)
            return null
        }
        return accounts[email]
    }

    private fun account(call: Call): Account = accountOrNull(call) ?: throw HttpError(401, "UNAUTHORIZED", "A valid token is required")

    private fun favouritesOf(call: Call, productId: String): LinkedHashSet<String> =
        favourites.getOrPut(account(call).email to productId) { linkedSetOf() }

    private fun product(id: String): Json = catalog.list("products").firstOrNull { it.string("id") == id } ?: throw notFound("PRODUCT_NOT_FOUND", "No product $id")

    private fun partner(id: String): Json = catalog.list("partners").first { it.string("id") == id }

    /** A voucher by its id; a "generate" one (sold, not activated) counts as activated once registered. */
    private fun voucherById(id: String): Json = (catalog.list("vouchers").firstOrNull { it.string("id") == id } ?: throw notFound("INVALID_VOUCHER", "No voucher $id"))
        .let { if (it["status"] == "generate" && id in registeredBy) it + ("status" to "activate") else it }

    /**
     * A voucher by its code; when a confirmation code is given it must be the voucher's. A "generate" voucher asks
     * for its activation code (the app's confirmation-code screen): given that code in place of the confirmation
     * code, it answers activated.
     */
    private fun voucher(id: String, confirmationCode: String?): Json {
        val voucher = catalog.list("vouchers").firstOrNull { it.string("id") == id.trim() }
        // An activation code sent as the confirmation code skips the confirmation-code check, and
        // the returned copy says "activate" while the catalogue entry stays "generate";
        // voucherById() gives that status only after registration.
        if (voucher != null && voucher["status"] == "generate" && confirmationCode != null && confirmationCode == voucher["activationCode"]) {
            return voucher + ("status" to "activate")
        }
        if (voucher == null || (confirmationCode != null && !confirmationCode.equals(voucher.string("confirmationCode"), ignoreCase = true))) {
            throw notFound("VR001", "The voucher code or the confirmation code is wrong")
        }
        return voucher
    }

    /** The bundle whose code is [id] or that holds the voucher [id], when [confirmationCode] is the bundle's. */
    private fun bundle(id: String, confirmationCode: String?): Json? = catalog.list("bundles").firstOrNull {
        (it.string("id") == id.trim() || id.trim() in it.stringList("voucherIds")) && confirmationCode.equals(it.string("confirmationCode"), ignoreCase = true)
    }

    private fun promo(code: String): Json = catalog.list("promoCodes").firstOrNull { it.string("code").equals(code, ignoreCase = true) }
        ?: throw notFound("PROMO_CODE_NOT_FOUND", "No promo code $code")

    private fun productPrice(product: Json): Double = ((product["salePrice"] ?: product["price"]) as Json).number("amount")

    /**
     * A "percentage" promo of "20" on 100.0 gives 80.0, and a "fixed_amount" of "30" on 20.0 stops
     * at 0.0; with no promo or another type the total is unchanged.
     */
    private fun discounted(total: Double, promo: Json?): Double = when (promo?.string("type")) {
        "percentage" -> total * (100 - promo.string("amount").toDouble()) / 100
        "fixed_amount" -> (total - promo.string("amount").toDouble()).coerceAtLeast(0.0)
        else -> total
    }

    /** The activity's score out of 10 (the app halves it for its five-star bars), from its reviews' 1-5 stars. */
    private fun averageRating(activity: Json): Double {
        val ratings = activity.list("reviews").map { it.number("rating") }
        // The mean of the stars is doubled and rounded to one decimal: ratings of 3, 4 and 4
        // average 3.667, times 20 that is 73.3, rounded 73, giving 7.3.
        return if (ratings.isEmpty()) 0.0 else Math.round(ratings.average() * 20) / 10.0
    }

    /** A page of [items] from `offset` (or `page`, which the app also sends as an item offset), `limit`/`size`/`perPage` long. */
    private fun page(call: Call, items: List<Any?>): Json {
        // The offset counts items, not pages: page=20 with size=10 gives items 21 to 30, and
        // totalCount is always the size of the full list.
        val offset = (call.q("offset") ?: call.q("page"))?.toInt() ?: 0
        val limit = (call.q("limit") ?: call.q("size") ?: call.q("perPage"))?.toInt() ?: 20
        return mapOf("paging" to mapOf("totalCount" to items.size), "data" to items.drop(offset).take(limit))
    }

    private fun notFound(code: String, message: String) = HttpError(404, code, message)

    private fun money(value: Double): String = String.format(java.util.Locale.ROOT, "%.2f", value)

    private fun dateTime(day: LocalDate): String = OffsetDateTime.of(day.atTime(12, 0), ZoneOffset.UTC).toString()

    private fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")
}

private typealias Json = Map<String, Any?>

@Suppress("UNCHECKED_CAST")
private fun <T> Json.items(key: String): List<T> = (this[key] as List<T>?) ?: emptyList()

private fun Json.list(key: String): List<Json> = items<Json>(key)

@Suppress("UNCHECKED_CAST")
private fun Json.obj(key: String): Json = (this[key] as Json?) ?: emptyMap()

private fun Json.string(key: String): String = this[key] as String? ?: throw IllegalArgumentException("$key is required")

private fun Json.stringList(key: String): List<String> = items<Any>(key).map { it.toString() }

private fun Json.number(key: String): Double = (this[key] as Number?)?.toDouble() ?: 0.0
