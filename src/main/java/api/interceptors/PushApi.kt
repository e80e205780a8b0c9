/*
 * Sends push-notification subscribe and unsubscribe calls over HTTP. Each public call first asks
 * its build method for an ApiRequest holding method, path, empty query and header maps, and the
 * model body. It then joins the path to baseUrl, fills in default Content-Type and Accept headers,
 * encodes the body according to the content type, and runs the call synchronously through the
 * OkHttp client wrapped by Firebase Performance. The response is sorted into a redirection,
 * informational, success, client-error or server-error wrapper, and every outcome other than
 * success becomes an exception. Each call builds its own maps, so calls share only the inherited
 * client, moshi and baseUrl.
 */
package api.interceptors

import app.util.Logger

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.infrastructure.HttpMethod
import com.norvino.beneficiary.api.infrastructure.ResponseType
import com.norvino.beneficiary.api.infrastructure.ServerException
import com.norvino.beneficiary.api.model.PushSubscription
import com.norvino.beneficiary.api.model.PushSubscriptionResponse
import com.norvino.beneficiary.api.model.PushUnsubscription
import com.squareup.moshi.Moshi

import api.ApiRequest
import api.ClientErrorResponse
import api.InformationalResponse
import api.RedirectionResponse
import api.ServerErrorResponse
import api.SuccessResponse
import api.isClientError
import api.isInformational

import java.io.File
import java.io.FileOutputStream
import java.util.Locale

import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The constructor values go straight to ApiClient. The baseUrl, client and moshi used below come
 * from there, as do the helpers guessContentType, parameterToString, prepareDownloadFile and
 * addAuthorizationHeader. This class adds only the two push endpoints.
 */
class PushApi(basePath: String, client: OkHttpClient, moshi: Moshi, logger: Logger) : ApiClient(basePath, client, moshi,
    logger) {

    companion object {
        /**
         * Computed on first access and then cached by lazy, which synchronizes initialization by
         * default; the value is the simple class name PushApi.
         */
        private val logTagLazy: Lazy<String> = lazy { PushApi::class.java.simpleName }
    }

    /**
    * Subscribe to push notifications
    * Subscribe to push notifications
    * @param deviceToken 
    * @return PushSubscriptionResponse
    * @throws IllegalStateException If the request is not correctly configured
    * @throws ServerException If the server returns an error response
    * @throws ClientException If the client receives an error response
    */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun subscribe(deviceToken: PushSubscription) : PushSubscriptionResponse {

        // The request is built before the base URL is validated, so buildSubscribeRequest runs
        // even when baseUrl proves unusable. Its mutable query and header maps are then filled in
        // place by the steps below.
        val request = buildSubscribeRequest(deviceToken)

        // toHttpUrlOrNull returns null for a string OkHttp cannot parse as an http or https URL,
        // for example one without a scheme. In that case the call stops here with
        // IllegalStateException, before any network work.
        val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // Runs before the header defaults and before the headers are copied onto the OkHttp
        // builder, so any header it puts into request.headers is checked and sent with the rest.
        addAuthorizationHeader(request)

        // The leading slash is trimmed because addPathSegments appends relative segments. With a
        // base path ending in segment v1, the path /push/subscribe becomes push/subscribe, and the
        // final path ends in v1/push/subscribe. Each value in a query list becomes its own
        // parameter, so key a mapped to 1 and 2 yields a=1&a=2; the builders here leave the query
        // map empty.
        val url = baseHttpUrl.newBuilder().addPathSegments(request.path.trimStart('/')).apply {
            request.query.forEach { query ->
                query.value.forEach { queryValue ->
                    addQueryParameter(query.key, queryValue)
                }
            }
        }.build()

        // A missing or empty Content-Type is replaced with JSON, which sends the model body to the
        // JSON encoding branch below. A value the caller set, such as
        // application/x-www-form-urlencoded, is kept and changes how the body is encoded.
        if (request.headers["Content-Type"].isNullOrEmpty()) {
            request.headers["Content-Type"] = "application/json"
        }

        // Accept defaults to JSON the same way; only an explicit non-empty value survives.
        if (request.headers["Accept"].isNullOrEmpty()) {
            request.headers["Accept"] = "application/json"
        }

        val headers = request.headers

        // These checks back the non-null assertion on Content-Type below. If a header were still
        // blank, check would throw IllegalStateException with the given message.
        check((headers["Content-Type"] ?: "") != "") { "Missing Content-Type header. This is required." }

        check((headers["Accept"] ?: "") != "") { "Missing Accept header. This is required." }

        // Anything after the first semicolon is dropped and the rest is lowercased. For example,
        // application/JSON; charset=utf-8 becomes the key application/json, which picks the
        // encoder below.
        val contentType = headers["Content-Type"]!!.substringBefore(";")
        // Lowercasing uses the device's default locale, so the key matches the lowercase literals
        // in the when branches below for ordinary ASCII media types.
        val contentTypeKey = contentType.lowercase(Locale.getDefault())

        // The request method picks the OkHttp verb and decides whether a body is built.
        // buildSubscribeRequest always sets POST, so subscribe takes the POST branch. The GET and
        // OPTIONS branches send no body, and HEAD uses OkHttp's head().
        val httpRequestBuilder = when (request.method) {
            HttpMethod.DELETE -> {
                val rb = Request.Builder().url(url)
                // A File body is streamed as-is under the normalized content type; every other
                // body is encoded according to contentTypeKey.
                val requestBody = when (val content: Any? = request.body) {
                    is File -> content.asRequestBody(contentTypeKey.toMediaTypeOrNull())
                    else -> {
                        when (contentTypeKey) {
                            "multipart/form-data" -> {
                                // Multipart and form encoding cast the body to a map of field
                                // names to values, so a body that is not a map, such as a
                                // PushSubscription, fails here with ClassCastException.
                                MultipartBody.Builder()
                                        .setType(MultipartBody.FORM)
                                        .apply {
                                            (content as Map<String, Any?>).forEach { (key, value) ->
                                                if (value is File) {
                                                    // Each File entry becomes a file part carrying its
                                                    // field name and the file's own name. For example,
                                                    // field photo holding file p.png yields name photo
                                                    // and filename p.png.
                                                    val partHeaders = Headers.headersOf("Content-Disposition",
                                                            "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                                    // The part's media type comes from guessContentType
                                                    // for that file rather than from the request's
                                                    // Content-Type.
                                                    val mediaType = guessContentType(value).toMediaTypeOrNull()
                                                    addPart(partHeaders, value.asRequestBody(mediaType))
                                                } else {
                                                    val partHeaders = Headers.headersOf("Content-Disposition",
                                                            "form-data; name=\"$key\"")
                                                    // Non-file values are turned into text by
                                                    // parameterToString and sent as parts with no media
                                                    // type.
                                                    addPart(partHeaders, parameterToString(value).toRequestBody(null))
                                                }
                                            }
                                        }.build()
                            }
                            "application/x-www-form-urlencoded" -> {
                                (content as Map<String,Any?>).entries
                                        .fold(FormBody.Builder()){ fb, e ->
                                            fb.add(e.key, parameterToString(e.value))
                                        }.build()
                            }
                            "application/json" -> {
                                // Serializes the body with the PushSubscription adapter and labels
                                // it with the normalized content type key, so parameters such as
                                // charset from the header are not carried onto the body's media
                                // type.
                                moshi.adapter(PushSubscription::class.java).toJson(request.body)
                                        .toRequestBody(contentTypeKey.toMediaTypeOrNull())
                            }
                            "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                            else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                        }
                    }
                }
                // OkHttp accepts a request body on DELETE, so the encoded body is sent with it.
                rb.delete(requestBody)
            }
            HttpMethod.GET -> {
                Request.Builder().url(url)
            }
            HttpMethod.HEAD -> {
                Request.Builder().url(url).head()
            }
            // PATCH, PUT and POST repeat the DELETE encoding step for step. A change to one
            // encoding branch needs the same change in every verb branch, and again in
            // unsubscribe.
            HttpMethod.PATCH -> {
                val rb = Request.Builder().url(url)
                val requestBody = when (val content: Any? = request.body) {
                    is File -> content.asRequestBody(contentTypeKey.toMediaTypeOrNull())
                    else -> when (contentTypeKey) {
                        "multipart/form-data" -> {
                            MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .apply {
                                        (content as Map<String, Any?>).forEach { (key, value) ->
                                            if (value is File) {
                                                val partHeaders = Headers.headersOf("Content-Disposition",
                                                        "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                                val mediaType = guessContentType(value).toMediaTypeOrNull()
                                                addPart(partHeaders, value.asRequestBody(mediaType))
                                            } else {
                                                val partHeaders = Headers.headersOf("Content-Disposition",
                                                        "form-data; name=\"$key\"")
                                                addPart(partHeaders, parameterToString(value).toRequestBody(null))
                                            }
                                        }
                                    }.build()
                        }
                        "application/x-www-form-urlencoded" -> {
                            (content as Map<String, Any?>).entries
                                    .fold(FormBody.Builder()) { fb, e ->
                                        fb.add(e.key, parameterToString(e.value))
                                    }.build()
                        }
                        "application/json" -> {
                            moshi.adapter(PushSubscription::class.java).toJson(request.body)
                                    .toRequestBody(contentTypeKey.toMediaTypeOrNull())
                        }
                        "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                    }
                }
                // Every path through the encoding when either yields a body or throws, so patch
                // always receives a non-null body as OkHttp requires.
                rb.patch(requestBody)
            }
            HttpMethod.PUT -> {
                val rb = Request.Builder().url(url)
                val requestBody = when (val content: Any? = request.body) {
                    is File -> content.asRequestBody(contentTypeKey.toMediaTypeOrNull())
                    else -> when (contentTypeKey) {
                        "multipart/form-data" -> {
                            MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .apply {
                                        (content as Map<String, Any?>).forEach { (key, value) ->
                                            if (value is File) {
                                                val partHeaders = Headers.headersOf("Content-Disposition",
                                                        "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                                val mediaType = guessContentType(value).toMediaTypeOrNull()
                                                addPart(partHeaders, value.asRequestBody(mediaType))
                                            } else {
                                                val partHeaders = Headers.headersOf("Content-Disposition",
                                                        "form-data; name=\"$key\"")
                                                addPart(partHeaders, parameterToString(value).toRequestBody(null))
                                            }
                                        }
                                    }.build()
                        }
                        "application/x-www-form-urlencoded" -> {
                            (content as Map<String, Any?>).entries
                                    .fold(FormBody.Builder()) { fb, e ->
                                        fb.add(e.key, parameterToString(e.value))
                                    }.build()
                        }
                        "application/json" -> {
                            moshi.adapter(PushSubscription::class.java).toJson(request.body)
                                    .toRequestBody(contentTypeKey.toMediaTypeOrNull())
                        }
                        "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                    }
                }
                // put, like patch and post, needs a body, and the encoding above supplies one.
                rb.put(requestBody)
            }
            // The branch both push calls take: the model is encoded as JSON under the defaulted
            // Content-Type and sent as POST.
            HttpMethod.POST -> {
                val rb = Request.Builder().url(url)
                val requestBody = when (val content: Any? = request.body) {
                    is File -> content.asRequestBody(contentTypeKey.toMediaTypeOrNull())
                    else -> when (contentTypeKey) {
                        "multipart/form-data" -> {
                            MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .apply {
                                        (content as Map<String, Any?>).forEach { (key, value) ->
                                            if (value is File) {
                                                val partHeaders = Headers.headersOf("Content-Disposition",
                                                        "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                                val mediaType = guessContentType(value).toMediaTypeOrNull()
                                                addPart(partHeaders, value.asRequestBody(mediaType))
                                            } else {
                                                val partHeaders = Headers.headersOf("Content-Disposition",
                                                        "form-data; name=\"$key\"")
                                                addPart(partHeaders, parameterToString(value).toRequestBody(null))
                                            }
                                        }
                                    }.build()
                        }
                        "application/x-www-form-urlencoded" -> {
                            (content as Map<String, Any?>).entries
                                    .fold(FormBody.Builder()) { fb, e ->
                                        fb.add(e.key, parameterToString(e.value))
                                    }.build()
                        }
                        "application/json" -> {
                            moshi.adapter(PushSubscription::class.java).toJson(request.body)
                                    .toRequestBody(contentTypeKey.toMediaTypeOrNull())
                        }
                        "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                    }
                }
                // post returns the builder, which becomes httpRequestBuilder for the header loop
                // below.
                rb.post(requestBody)
            }
            HttpMethod.OPTIONS -> {
                // OPTIONS is set through method with a null body because OkHttp's builder has no
                // dedicated call for that verb.
                Request.Builder().url(url).method("OPTIONS", null)
            }
        }
        // addHeader appends rather than replaces. Because map keys are unique, each entry,
        // including Content-Type, Accept and anything addAuthorizationHeader added, is added once.
        headers.forEach { header ->
            httpRequestBuilder.addHeader(header.key, header.value)
        }

        val httpRequest = httpRequestBuilder.build()


        // Executes synchronously on the calling thread through Firebase Performance's OkHttp
        // wrapper, which records the call. Network failures surface from here as IOException.
        val response = FirebasePerfOkHttpClient.execute(client.newCall(httpRequest))

        // The response Content-Type is normalized like the request's, so application/json;
        // charset=utf-8 becomes application/json. It stays null when the header is absent, and
        // then only the File branch or an empty body can avoid the unsupported-type exception.
        val accept = response.header("Content-Type")
        val responseContentType = accept?.let { it.substringBefore(";").lowercase(Locale.getDefault()) }

        // The order of checks matters: redirects are recognized before the status-range tests, and
        // anything not matched by the first four checks falls to ServerErrorResponse. Every
        // wrapper keeps the status code and the headers as a multimap.
        val body = when {
            response.isRedirect -> RedirectionResponse<PushSubscriptionResponse?>(response.code, response.headers.toMultimap())
            response.isInformational -> InformationalResponse<PushSubscriptionResponse?>(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> SuccessResponse<PushSubscriptionResponse?>(response.body?.let {
                // string reads the whole body into memory and closes it. An empty body becomes
                // null, so a 200 with no content skips decoding and leaves data null.
                val responseBody = it.string().takeIf { it.isNotEmpty() }
                responseBody?.let {
                // The branch is chosen by the declared result type, which is
                // PushSubscriptionResponse rather than File. A non-empty body therefore goes to
                // the JSON branch and is decoded only when the response Content-Type normalizes to
                // application/json; otherwise the call throws UnsupportedOperationException.
                when (PushSubscriptionResponse::class.java as Class<*>) {
                    File::class.java -> {
                        prepareDownloadFile(response).also { targetFile ->
                            response.body?.byteStream().use { inputStream ->
                                FileOutputStream(File(targetFile.path)).use { fileOut ->
                                    inputStream?.copyTo(fileOut)
                                }
                            }
                        } as PushSubscriptionResponse
                    }
                    else -> when (responseContentType) {
                        "application/json" -> moshi.adapter(PushSubscriptionResponse::class.java).fromJson(responseBody)
                        else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                    }
                }
                }
            }, response.code, response.headers.toMultimap())
            // Error bodies are read as text and kept raw, not decoded, so they can appear in the
            // exception message below.
            response.isClientError -> ClientErrorResponse<PushSubscriptionResponse?>(response.message, response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerErrorResponse<PushSubscriptionResponse?>(response.message, response.body?.string(), response.code, response.headers.toMultimap())
        }

        return when (body.responseType) {
            // A 2xx response returns the decoded model. Casting a null data value to the non-null
            // PushSubscriptionResponse type throws, so an empty success body ends in an exception
            // rather than a null result.
            ResponseType.Success -> (body as SuccessResponse<*>).data as PushSubscriptionResponse
            // Informational and redirection responses are neither followed nor retried here; they
            // end the call with UnsupportedOperationException.
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val clientError = body as ClientErrorResponse<*>
                // The message joins the status code and the raw body text, for example Client
                // error : 404 followed by the body, or nothing after the code when there was no
                // body. The wrapper travels with the exception so callers can inspect the headers.
                throw ClientException("Client error : ${clientError.statusCode} ${clientError.body ?: ""}", clientError.statusCode, body)
            }
            ResponseType.ServerError -> {
                val serverError = body as ServerErrorResponse<*>
                // Same shape as the client error, covering every status not classified earlier.
                throw ServerException("Server error : ${serverError.statusCode} ${serverError.body ?: ""}", serverError.statusCode, body)
            }
        }
    }

    /**
    * To obtain a push request to use in `subscribe`.
    * 
    * @param deviceToken 
    * @return ApiRequest
    */
    fun buildSubscribeRequest(deviceToken: PushSubscription) : ApiRequest<PushSubscription> {
        // The model is used unchanged as the request body. The empty query and header maps are
        // mutable because subscribe and addAuthorizationHeader add entries to them after this
        // returns.
        val localVariableBody = deviceToken
        val localVariableQuery: MutableMap<String, MutableList<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()


        // Fixed POST to /push/subscribe; the leading slash is trimmed when the path is joined to
        // baseUrl.
        return ApiRequest<PushSubscription>(
            method = HttpMethod.POST,
            path = "/push/subscribe",
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )
    }
    /**
    * Unsubscribe from push notifications
    * Unsubscribe from push notifications
    * @param id Push subscription to unsubscribe from
    * @throws IllegalStateException If the request is not correctly configured
    * @throws ServerException If the server returns an error response
    * @throws ClientException If the client receives an error response
    */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun unsubscribe(id: PushUnsubscription)  {

        // Follows the same steps as subscribe, starting from the unsubscribe request; only the
        // body adapter and the handling of the result differ.
        val request = buildUnsubscribeRequest(id)

        // An unparseable baseUrl stops the call here, before the authorization step or any
        // encoding.
        val baseHttpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        addAuthorizationHeader(request)

        val url = baseHttpUrl.newBuilder().addPathSegments(request.path.trimStart('/')).apply {
            request.query.forEach { query ->
                query.value.forEach { queryValue ->
                    addQueryParameter(query.key, queryValue)
                }
            }
        }.build()

        // Defaulting to JSON here sends the PushUnsubscription body to the JSON branch below.
        if (request.headers["Content-Type"].isNullOrEmpty()) {
            request.headers["Content-Type"] = "application/json"
        }

        if (request.headers["Accept"].isNullOrEmpty()) {
            request.headers["Accept"] = "application/json"
        }

        val headers = request.headers

        check((headers["Content-Type"] ?: "") != "") { "Missing Content-Type header. This is required." }

        check((headers["Accept"] ?: "") != "") { "Missing Accept header. This is required." }

        val contentType = headers["Content-Type"]!!.substringBefore(";")
        val contentTypeKey = contentType.lowercase(Locale.getDefault())

        // buildUnsubscribeRequest also fixes POST, so the POST branch near the end of this when is
        // the one used.
        val httpRequestBuilder = when (request.method) {
            HttpMethod.DELETE -> {
                val rb = Request.Builder().url(url)
                val requestBody = when (val content: Any? = request.body) {
                    is File -> content.asRequestBody(contentTypeKey.toMediaTypeOrNull())
                    else -> {
                        when (contentTypeKey) {
                            "multipart/form-data" -> {
                                MultipartBody.Builder()
                                        .setType(MultipartBody.FORM)
                                        .apply {
                                            (content as Map<String, Any?>).forEach { (key, value) ->
                                                if (value is File) {
                                                    val partHeaders = Headers.headersOf("Content-Disposition",
                                                            "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                                    val mediaType = guessContentType(value).toMediaTypeOrNull()
                                                    addPart(partHeaders, value.asRequestBody(mediaType))
                                                } else {
                                                    val partHeaders = Headers.headersOf("Content-Disposition",
                                                            "form-data; name=\"$key\"")
                                                    addPart(partHeaders, parameterToString(value).toRequestBody(null))
                                                }
                                            }
                                        }.build()
                            }
                            "application/x-www-form-urlencoded" -> {
                                (content as Map<String,Any?>).entries
                                        .fold(FormBody.Builder()){ fb, e ->
                                            fb.add(e.key, parameterToString(e.value))
                                        }.build()
                            }
                            "application/json" -> {
                                // Encodes with the PushUnsubscription adapter, matching the body
                                // type buildUnsubscribeRequest places in the request.
                                moshi.adapter(PushUnsubscription::class.java).toJson(request.body)
                                        .toRequestBody(contentTypeKey.toMediaTypeOrNull())
                            }
                            "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                            else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                        }
                    }
                }
                rb.delete(requestBody)
            }
            HttpMethod.GET -> {
                Request.Builder().url(url)
            }
            HttpMethod.HEAD -> {
                Request.Builder().url(url).head()
            }
            // PATCH and PUT encode exactly as DELETE does here.
            HttpMethod.PATCH -> {
                val rb = Request.Builder().url(url)
                val requestBody = when (val content: Any? = request.body) {
                    is File -> content.asRequestBody(contentTypeKey.toMediaTypeOrNull())
                    else -> when (contentTypeKey) {
                        "multipart/form-data" -> {
                            MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .apply {
                                        (content as Map<String, Any?>).forEach { (key, value) ->
                                            if (value is File) {
                                                val partHeaders = Headers.headersOf("Content-Disposition",
                                                        "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                                val mediaType = guessContentType(value).toMediaTypeOrNull()
                                                addPart(partHeaders, value.asRequestBody(mediaType))
                                            } else {
                                                val partHeaders = Headers.headersOf("Content-Disposition",
                                                        "form-data; name=\"$key\"")
                                                addPart(partHeaders, parameterToString(value).toRequestBody(null))
                                            }
                                        }
                                    }.build()
                        }
                        "application/x-www-form-urlencoded" -> {
                            (content as Map<String, Any?>).entries
                                    .fold(FormBody.Builder()) { fb, e ->
                                        fb.add(e.key, parameterToString(e.value))
                                    }.build()
                        }
                        "application/json" -> {
                            moshi.adapter(PushUnsubscription::class.java).toJson(request.body)
                                    .toRequestBody(contentTypeKey.toMediaTypeOrNull())
                        }
                        "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                    }
                }
                rb.patch(requestBody)
            }
            HttpMethod.PUT -> {
                val rb = Request.Builder().url(url)
                val requestBody = when (val content: Any? = request.body) {
                    is File -> content.asRequestBody(contentTypeKey.toMediaTypeOrNull())
                    else -> when (contentTypeKey) {
                        "multipart/form-data" -> {
                            MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .apply {
                                        (content as Map<String, Any?>).forEach { (key, value) ->
                                            if (value is File) {
                                                val partHeaders = Headers.headersOf("Content-Disposition",
                                                        "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                                val mediaType = guessContentType(value).toMediaTypeOrNull()
                                                addPart(partHeaders, value.asRequestBody(mediaType))
                                            } else {
                                                val partHeaders = Headers.headersOf("Content-Disposition",
                                                        "form-data; name=\"$key\"")
                                                addPart(partHeaders, parameterToString(value).toRequestBody(null))
                                            }
                                        }
                                    }.build()
                        }
                        "application/x-www-form-urlencoded" -> {
                            (content as Map<String, Any?>).entries
                                    .fold(FormBody.Builder()) { fb, e ->
                                        fb.add(e.key, parameterToString(e.value))
                                    }.build()
                        }
                        "application/json" -> {
                            moshi.adapter(PushUnsubscription::class.java).toJson(request.body)
                                    .toRequestBody(contentTypeKey.toMediaTypeOrNull())
                        }
                        "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                    }
                }
                rb.put(requestBody)
            }
            HttpMethod.POST -> {
                val rb = Request.Builder().url(url)
                val requestBody = when (val content: Any? = request.body) {
                    is File -> content.asRequestBody(contentTypeKey.toMediaTypeOrNull())
                    else -> when (contentTypeKey) {
                        "multipart/form-data" -> {
                            MultipartBody.Builder()
                                    .setType(MultipartBody.FORM)
                                    .apply {
                                        (content as Map<String, Any?>).forEach { (key, value) ->
                                            if (value is File) {
                                                val partHeaders = Headers.headersOf("Content-Disposition",
                                                        "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                                val mediaType = guessContentType(value).toMediaTypeOrNull()
                                                addPart(partHeaders, value.asRequestBody(mediaType))
                                            } else {
                                                val partHeaders = Headers.headersOf("Content-Disposition",
                                                        "form-data; name=\"$key\"")
                                                addPart(partHeaders, parameterToString(value).toRequestBody(null))
                                            }
                                        }
                                    }.build()
                        }
                        "application/x-www-form-urlencoded" -> {
                            (content as Map<String, Any?>).entries
                                    .fold(FormBody.Builder()) { fb, e ->
                                        fb.add(e.key, parameterToString(e.value))
                                    }.build()
                        }
                        "application/json" -> {
                            // The path unsubscribe takes: the id model is serialized to JSON and
                            // posted.
                            moshi.adapter(PushUnsubscription::class.java).toJson(request.body)
                                    .toRequestBody(contentTypeKey.toMediaTypeOrNull())
                        }
                        "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                    }
                }
                rb.post(requestBody)
            }
            HttpMethod.OPTIONS -> {
                Request.Builder().url(url).method("OPTIONS", null)
            }
        }
        headers.forEach { header ->
            httpRequestBuilder.addHeader(header.key, header.value)
        }

        val httpRequest = httpRequestBuilder.build()


        // A blocking call, as in subscribe. On Android, running it on the main thread raises
        // NetworkOnMainThreadException.
        val response = FirebasePerfOkHttpClient.execute(client.newCall(httpRequest))

        val accept = response.header("Content-Type")
        val responseContentType = accept?.let { it.substringBefore(";").lowercase(Locale.getDefault()) }

        val body = when {
            response.isRedirect -> RedirectionResponse<kotlin.Unit?>(response.code, response.headers.toMultimap())
            response.isInformational -> InformationalResponse<kotlin.Unit?>(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> SuccessResponse<kotlin.Unit?>(response.body?.let {
                // The result is discarded, but a non-empty success body is still decoded. If its
                // Content-Type is not application/json, the call throws
                // UnsupportedOperationException despite the 2xx status.
                val responseBody = it.string().takeIf { it.isNotEmpty() }
                responseBody?.let {
                // The declared type is Unit rather than File, so a non-empty JSON body goes
                // through moshi's adapter for Unit.
                when (kotlin.Unit::class.java as Class<*>) {
                    File::class.java -> {
                        prepareDownloadFile(response).also { targetFile ->
                            response.body?.byteStream().use { inputStream ->
                                FileOutputStream(File(targetFile.path)).use { fileOut ->
                                    inputStream?.copyTo(fileOut)
                                }
                            }
                        } as kotlin.Unit
                    }
                    else -> when (responseContentType) {
                        "application/json" -> moshi.adapter(kotlin.Unit::class.java).fromJson(responseBody)
                        else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                    }
                }
                }
            }, response.code, response.headers.toMultimap())
            // Error text is captured here the same way as for subscribe.
            response.isClientError -> ClientErrorResponse<kotlin.Unit?>(response.message, response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerErrorResponse<kotlin.Unit?>(response.message, response.body?.string(), response.code, response.headers.toMultimap())
        }

        when (body.responseType) {
            // Success returns without reading data, so whether the body was empty or decoded makes
            // no difference to the caller.
            ResponseType.Success -> return
            // Every non-success outcome ends in an exception, so a normal return means the server
            // answered with a 2xx status.
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val clientError = body as ClientErrorResponse<*>
                // Carries the status code and the response wrapper so callers can inspect why the
                // unsubscribe was rejected.
                throw ClientException("Client error : ${clientError.statusCode} ${clientError.body ?: ""}", clientError.statusCode, body)
            }
            ResponseType.ServerError -> {
                val serverError = body as ServerErrorResponse<*>
                throw ServerException("Server error : ${serverError.statusCode} ${serverError.body ?: ""}", serverError.statusCode, body)
            }
        }
    }

    /**
    * To obtain a push request to use in `unsubscribe`.
    * 
    * @param id Push subscription to unsubscribe from
    * @return ApiRequest
    */
    fun buildUnsubscribeRequest(id: PushUnsubscription) : ApiRequest<PushUnsubscription> {
        // The id model becomes the JSON body. No query parameters or headers are added here; the
        // defaults are left to unsubscribe.
        val localVariableBody = id
        val localVariableQuery: MutableMap<String, MutableList<String>> = mutableMapOf()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()


        // Fixed POST to /push/unsubscribe; the id goes in the body, not in the path.
        return ApiRequest<PushUnsubscription>(
            method = HttpMethod.POST,
            path = "/push/unsubscribe",
            query = localVariableQuery,
            headers = localVariableHeaders,
            body = localVariableBody
        )
    }

}
