/*
 * Sends beneficiary authentication and account-creation requests over a blocking OkHttp call, and
 * turns each reply into a Token or an exception. Each public call first gets an ApiRequest from
 * its matching ...Request method, holding POST, the endpoint path, optional security-token headers
 * and the model body. It then resolves that against baseUrl, lets the inherited
 * addAuthorizationHeader act on it, fills in JSON defaults for Content-Type and Accept, encodes
 * the body by media type and sends it through FirebasePerfOkHttpClient. The reply is wrapped in an
 * ApiResponse whose responseType decides the outcome: Success returns the parsed Token and every
 * other type throws.
 */
package api.interceptors

import app.util.Logger
import api.ApiRequest
import api.ApiResponse
import api.ClientErrorResponse
import api.InformationalResponse
import api.RedirectionResponse
import api.ServerErrorResponse
import api.SuccessResponse
import api.isClientError
import api.isInformational
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.infrastructure.HttpMethod
import com.norvino.beneficiary.api.infrastructure.ResponseType
import com.norvino.beneficiary.api.infrastructure.ServerException
import com.norvino.beneficiary.api.model.BeneficiaryAuthenticate
import com.norvino.beneficiary.api.model.BeneficiaryCreateAccount
import com.norvino.beneficiary.api.model.Token
import com.squareup.moshi.Moshi
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import okhttp3.FormBody
import okhttp3.Headers.Companion.headersOf
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * API client for the beneficiary authentication and account creation endpoints.
 *
 * @param basePath The base URL to use with the client.
 * @param client The [OkHttpClient] instance to use.
 * @param moshi The [Moshi] instance to use.
 * @param logger The [Logger] instance to use.
 */
class BeneficiaryApi(basePath: String, client: OkHttpClient, moshi: Moshi, logger: Logger) : ApiClient(basePath, client, moshi, logger) {
    /**
     * Holds a default base URL string that is built lazily on first access; the request methods
     * below build their URLs from baseUrl, not from this value.
     */
    companion object {
        // Default base URL of the API.
        private val defaultBasePath: String by lazy { "http://203.0.113.10/4/" }
    }

    /**
     * User authentication
     * 
     * @param beneficiary
     * @param androidSecurityToken The security token for Android. (optional)
     * @param iosSecurityToken The security token for iOS. (optional)
     * @return Token
     * @throws IllegalStateException If the request is not correctly configured
     * @throws UnsupportedOperationException If the API returns an informational or redirection response.
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    fun authenticate(beneficiary: BeneficiaryAuthenticate, androidSecurityToken: String? = null, iosSecurityToken: String? = null): Token {
        // The ApiRequest is a fresh object with its own mutable header map, so the defaults and
        // authorization added below change only this call's request.
        val apiRequest = authenticateRequest(beneficiary, androidSecurityToken, iosSecurityToken)

        // toHttpUrlOrNull returns null for a malformed or non-http(s) base, so a bad base URL
        // fails here with IllegalStateException before anything is sent.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // Runs before the headers are read and copied into the OkHttp builder, so any change it
        // makes to apiRequest is in place when the request is built.
        addAuthorizationHeader(apiRequest)

        // The leading slash is trimmed so the path is appended after the base's segments instead
        // of being read as an empty segment; "/beneficiary/authenticate" adds the segments
        // beneficiary and authenticate after a base ending in a slash.
        val httpUrl = url.newBuilder()
            .addPathSegments(apiRequest.path.trimStart('/'))
            .apply {

                // Each key may carry several values, and each one becomes its own parameter: a key
                // a mapped to ["1","2"] gives ?a=1&a=2. The map built by authenticateRequest is
                // empty, so this adds nothing for this endpoint.
                apiRequest.query.forEach {
                    val key = it.key
                    val values = it.value
                    values.forEach { value ->
                        addQueryParameter(key, value)
                    }
                }

            }.build()

        
        // authenticateRequest sets only the security-token headers, so this default applies and
        // the body goes down the JSON path; a caller-supplied non-empty Content-Type would be kept
        // instead.
        if (apiRequest.headers["Content-Type"].isNullOrEmpty()) apiRequest.headers["Content-Type"] = "application/json"

        // Like Content-Type, Accept is filled only when absent or empty, so a value already
        // present on the request wins.
        if (apiRequest.headers["Accept"].isNullOrEmpty()) apiRequest.headers["Accept"] = "application/json"

        val headers = apiRequest.headers

        // Both required headers are checked again after the defaults, and the request stops with
        // IllegalStateException rather than going out without them.
        if (headers["Content-Type"].orEmpty() == "") throw IllegalStateException("Missing Content-Type header. This is required.")

        if (headers["Accept"].orEmpty() == "") throw IllegalStateException("Missing Accept header. This is required.")

        // Parameters after the first semicolon are dropped and the rest is lowercased so it can
        // match the literal types below: "Application/JSON; charset=utf-8" becomes
        // "application/json".
        val mediaType = headers["Content-Type"]!!.substringBefore(";").lowercase(Locale.getDefault())

        // The unchecked casts below treat the body as a string-keyed map for the form encodings;
        // the method built by authenticateRequest is POST, so that branch is the one this call
        // takes.
        @Suppress("UNCHECKED_CAST")
        val requestBuilder = when (apiRequest.method) {
            // The body is classified in a fixed order: a File is sent as raw content whatever the
            // media type, then form, multipart, JSON and XML are matched by mediaType, and
            // anything else throws UnsupportedOperationException.
            HttpMethod.DELETE -> Request.Builder().url(httpUrl).delete(apiRequest.body.let { content: Any? ->
                when {
                    // A File body streams from disk using the declared Content-Type as its media
                    // type.
                    content is File -> content.asRequestBody(mediaType.toMediaTypeOrNull())
                    // For url-encoded forms the body must be a Map; each value is turned into text
                    // by parameterToString and added as a name=value pair.
                    mediaType == "application/x-www-form-urlencoded" -> FormBody.Builder().apply {
                        (content as Map<String, Any?>).forEach { (key, value) -> add(key, parameterToString(value)) }
                    }.build()
                    // Multipart bodies must also be Maps; File values become file parts and all
                    // other values become plain text parts.
                    mediaType == "multipart/form-data" -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (content as Map<String, Any?>).forEach { (key, value) ->
                            if (value is File) {
                                // A File value named photo holding a.png gets the disposition
                                // form-data; name="photo"; filename="a.png".
                                val partHeaders = headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                // The part's media type comes from guessContentType for that file,
                                // not from the request's Content-Type.
                                val fileMediaType = guessContentType(value).toMediaTypeOrNull()
                                addPart(partHeaders, value.asRequestBody(fileMediaType))
                            } else {
                                // Non-file values are sent as text parts with no media type of
                                // their own.
                                addPart(headersOf("Content-Disposition", "form-data; name=\"$key\""), parameterToString(value).toRequestBody(null))
                            }
                        }
                    }.build()
                    // Moshi serializes the body with the BeneficiaryAuthenticate adapter, and the
                    // result is tagged with the stripped mediaType.
                    mediaType == "application/json" -> moshi.adapter(BeneficiaryAuthenticate::class.java).toJson(content as BeneficiaryAuthenticate?).toRequestBody(mediaType.toMediaTypeOrNull())
                    // XML is rejected outright before any network call.
                    mediaType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }
            })
            // GET is the OkHttp builder's default method, so no body is attached.
            HttpMethod.GET -> Request.Builder().url(httpUrl)
            // HEAD carries no body, so the body conversion is skipped.
            HttpMethod.HEAD -> Request.Builder().url(httpUrl).head()
            // PATCH runs the same body classification as DELETE, with the same order and the same
            // exceptions.
            HttpMethod.PATCH -> Request.Builder().url(httpUrl).patch(apiRequest.body.let { content: Any? ->
                when {
                    content is File -> content.asRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/x-www-form-urlencoded" -> FormBody.Builder().apply {
                        (content as Map<String, Any?>).forEach { (key, value) -> add(key, parameterToString(value)) }
                    }.build()
                    mediaType == "multipart/form-data" -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (content as Map<String, Any?>).forEach { (key, value) ->
                            if (value is File) {
                                val partHeaders = headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                val fileMediaType = guessContentType(value).toMediaTypeOrNull()
                                addPart(partHeaders, value.asRequestBody(fileMediaType))
                            } else {
                                addPart(headersOf("Content-Disposition", "form-data; name=\"$key\""), parameterToString(value).toRequestBody(null))
                            }
                        }
                    }.build()
                    mediaType == "application/json" -> moshi.adapter(BeneficiaryAuthenticate::class.java).toJson(content as BeneficiaryAuthenticate?).toRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }
            })
            // PUT converts the body exactly as DELETE and PATCH do.
            HttpMethod.PUT -> Request.Builder().url(httpUrl).put(apiRequest.body.let { content: Any? ->
                when {
                    content is File -> content.asRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/x-www-form-urlencoded" -> FormBody.Builder().apply {
                        (content as Map<String, Any?>).forEach { (key, value) -> add(key, parameterToString(value)) }
                    }.build()
                    mediaType == "multipart/form-data" -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (content as Map<String, Any?>).forEach { (key, value) ->
                            if (value is File) {
                                val partHeaders = headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                val fileMediaType = guessContentType(value).toMediaTypeOrNull()
                                addPart(partHeaders, value.asRequestBody(fileMediaType))
                            } else {
                                addPart(headersOf("Content-Disposition", "form-data; name=\"$key\""), parameterToString(value).toRequestBody(null))
                            }
                        }
                    }.build()
                    mediaType == "application/json" -> moshi.adapter(BeneficiaryAuthenticate::class.java).toJson(content as BeneficiaryAuthenticate?).toRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }
            })
            // POST is the branch authenticateRequest selects, and the defaulted JSON Content-Type
            // leads it to the Moshi case below.
            HttpMethod.POST -> Request.Builder().url(httpUrl).post(apiRequest.body.let { content: Any? ->
                when {
                    content is File -> content.asRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/x-www-form-urlencoded" -> FormBody.Builder().apply {
                        (content as Map<String, Any?>).forEach { (key, value) -> add(key, parameterToString(value)) }
                    }.build()
                    mediaType == "multipart/form-data" -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (content as Map<String, Any?>).forEach { (key, value) ->
                            if (value is File) {
                                val partHeaders = headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                val fileMediaType = guessContentType(value).toMediaTypeOrNull()
                                addPart(partHeaders, value.asRequestBody(fileMediaType))
                            } else {
                                addPart(headersOf("Content-Disposition", "form-data; name=\"$key\""), parameterToString(value).toRequestBody(null))
                            }
                        }
                    }.build()
                    // With Content-Type application/json, the BeneficiaryAuthenticate body is
                    // serialized to a JSON string and sent as the POST payload.
                    mediaType == "application/json" -> moshi.adapter(BeneficiaryAuthenticate::class.java).toJson(content as BeneficiaryAuthenticate?).toRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }
            })
            // OPTIONS is set by name with a null body, since the builder has no dedicated method
            // for it.
            HttpMethod.OPTIONS -> Request.Builder().url(httpUrl).method("OPTIONS", null)
        }

        // addHeader appends, but the builder is new and the map holds each key once, so each
        // header appears once on the request.
        headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }

        val request = requestBuilder.build()

        // Executes synchronously through the Firebase Performance wrapper, which records network
        // metrics; the calling thread blocks until the response headers arrive or the call throws
        // an IOException.
        val call = FirebasePerfOkHttpClient.execute(client.newCall(request))

        // The response Content-Type is normalized the same way as the request's; a missing header
        // leaves contentType null.
        val responseContentType = call.header("Content-Type")
        val contentType = responseContentType?.substringBefore(";")?.lowercase(Locale.getDefault())
        @Suppress("UNCHECKED_CAST")
        val apiResponse: ApiResponse<Token?> =  when {
            call.isRedirect -> RedirectionResponse(call.code, call.headers.toMultimap())
            call.isInformational -> InformationalResponse(call.message, call.code, call.headers.toMultimap())
            // string() reads the whole body into memory, and an empty body is mapped to null data
            // through takeIf.
            call.isSuccessful -> SuccessResponse(
                call.body?.string()?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    if (Token::class.java == File::class.java) {
                        // Stream the body into the file provided for the download
                        val file = prepareDownloadFile(call)
                        call.body?.byteStream().use { inputStream ->
                            FileOutputStream(File(file.path)).use { outputStream ->
                                inputStream?.copyTo(outputStream)
                            }
                        }
                        file as Token
                    } else {
                        // Only a JSON response can be parsed: "application/json; charset=UTF-8"
                        // passes after normalizing, while a missing or other content type throws
                        // UnsupportedOperationException even on a 2xx.
                        if (contentType != "application/json") throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                        // Moshi's fromJson returns the parsed Token, or null when the JSON is the
                        // literal null.
                        moshi.adapter(Token::class.java).fromJson(it)
                    }
                },
                call.code,
                call.headers.toMultimap()
            )
            // The error body is read as text and kept on the response so the exception message
            // below can show it.
            call.isClientError -> ClientErrorResponse(call.message, call.body?.string(), call.code, call.headers.toMultimap())
            else -> ServerErrorResponse(call.message, call.body?.string(), call.code, call.headers.toMultimap())
        }

        // Each non-success type becomes an exception, so callers get a Token or a throw, never an
        // ApiResponse.
        return when (apiResponse.responseType) {
            ResponseType.Success -> (apiResponse as SuccessResponse<Token?>).data as Token
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVarError = apiResponse as ClientErrorResponse
                // A 404 with body {"e":1} produces the message "Client error : 404 {"e":1}", and
                // the full response is attached for callers that need headers.
                throw ClientException("Client error : ${localVarError.statusCode} ${localVarError.body ?: ""}", localVarError.statusCode, apiResponse)
            }
            ResponseType.ServerError -> {
                val localVarError = apiResponse as ServerErrorResponse
                // Server errors carry the status code and body the same way; a null body is shown
                // as an empty string.
                throw ServerException("Server error : ${localVarError.statusCode} ${localVarError.body ?: ""}", localVarError.statusCode, apiResponse)
            }
        }
    }

    /**
     * To obtain an [ApiRequest] for the authenticate endpoint and request.
     *
     * @see authenticate
     * 
     * @param beneficiary
     * @param androidSecurityToken The security token for Android. (optional)
     * @param iosSecurityToken The security token for iOS. (optional)
     * @return [ApiRequest] 
     */
    fun authenticateRequest(beneficiary: BeneficiaryAuthenticate, androidSecurityToken: String?, iosSecurityToken: String?): ApiRequest<BeneficiaryAuthenticate> {
        // Header map owned by the returned ApiRequest; authenticate later adds Content-Type,
        // Accept and anything addAuthorizationHeader sets into this same map.
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        // The endpoint has no query parameters, so this stays empty and the query loop in
        // authenticate adds nothing.
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // Each token header is added only when its argument is non-null; an empty string is still
        // sent as an empty-valued header.
        if (androidSecurityToken != null) {
            localVariableHeaders["android-security-token"] = androidSecurityToken
        }
        
        if (iosSecurityToken != null) {
            localVariableHeaders["ios-security-token"] = iosSecurityToken
        }
        
        // The request is always a POST to the same path with the model as the body, so building it
        // has no side effects and it can be inspected before sending.
        return ApiRequest<BeneficiaryAuthenticate>(
            method = HttpMethod.POST,
            path = "/beneficiary/authenticate",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = beneficiary
        )
    }

    /**
     * User account creation
     * 
     * @param beneficiary
     * @param androidSecurityToken The security token for Android.
     * @param iosSecurityToken The security token for iOS.
     * @return Token
     * @throws IllegalStateException If the request is not correctly configured
     * @throws UnsupportedOperationException If the API returns an informational or redirection response.
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    fun createAccount(beneficiary: BeneficiaryCreateAccount, androidSecurityToken: String?, iosSecurityToken: String?): Token {
        // Unlike authenticate, both token parameters have no defaults, so callers must pass each
        // one explicitly, null included.
        val apiRequest = createAccountRequest(beneficiary, androidSecurityToken, iosSecurityToken)

        // An unparseable or non-http(s) base URL stops the call here, before authorization or any
        // network activity.
        val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // Applied to this call's own ApiRequest, before its headers are copied into the OkHttp
        // builder.
        addAuthorizationHeader(apiRequest)

        // "/beneficiary/create-account" becomes the segments beneficiary and create-account after
        // the base path; create-account stays one segment because it has no slash.
        val httpUrl = url.newBuilder()
            .addPathSegments(apiRequest.path.trimStart('/'))
            .apply {

                apiRequest.query.forEach {
                    val key = it.key
                    val values = it.value
                    values.forEach { value ->
                        addQueryParameter(key, value)
                    }
                }

            }.build()

        
        // createAccountRequest adds no Content-Type, so the JSON default is what selects the Moshi
        // encoding in the POST branch.
        if (apiRequest.headers["Content-Type"].isNullOrEmpty()) apiRequest.headers["Content-Type"] = "application/json"

        if (apiRequest.headers["Accept"].isNullOrEmpty()) apiRequest.headers["Accept"] = "application/json"

        val headers = apiRequest.headers

        if (headers["Content-Type"].orEmpty() == "") throw IllegalStateException("Missing Content-Type header. This is required.")

        if (headers["Accept"].orEmpty() == "") throw IllegalStateException("Missing Accept header. This is required.")

        // Parameters are stripped and case folded, so "APPLICATION/JSON;charset=utf-8" compares
        // equal to "application/json".
        val mediaType = headers["Content-Type"]!!.substringBefore(";").lowercase(Locale.getDefault())

        // createAccountRequest always sets POST, so for this endpoint the POST branch with its
        // JSON case does the encoding.
        @Suppress("UNCHECKED_CAST")
        val requestBuilder = when (apiRequest.method) {
            HttpMethod.DELETE -> Request.Builder().url(httpUrl).delete(apiRequest.body.let { content: Any? ->
                when {
                    content is File -> content.asRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/x-www-form-urlencoded" -> FormBody.Builder().apply {
                        (content as Map<String, Any?>).forEach { (key, value) -> add(key, parameterToString(value)) }
                    }.build()
                    mediaType == "multipart/form-data" -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (content as Map<String, Any?>).forEach { (key, value) ->
                            if (value is File) {
                                val partHeaders = headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                val fileMediaType = guessContentType(value).toMediaTypeOrNull()
                                addPart(partHeaders, value.asRequestBody(fileMediaType))
                            } else {
                                addPart(headersOf("Content-Disposition", "form-data; name=\"$key\""), parameterToString(value).toRequestBody(null))
                            }
                        }
                    }.build()
                    // This path serializes through the BeneficiaryCreateAccount adapter; a body of
                    // another type would fail the cast with ClassCastException.
                    mediaType == "application/json" -> moshi.adapter(BeneficiaryCreateAccount::class.java).toJson(content as BeneficiaryCreateAccount?).toRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }
            })
            HttpMethod.GET -> Request.Builder().url(httpUrl)
            HttpMethod.HEAD -> Request.Builder().url(httpUrl).head()
            HttpMethod.PATCH -> Request.Builder().url(httpUrl).patch(apiRequest.body.let { content: Any? ->
                when {
                    content is File -> content.asRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/x-www-form-urlencoded" -> FormBody.Builder().apply {
                        (content as Map<String, Any?>).forEach { (key, value) -> add(key, parameterToString(value)) }
                    }.build()
                    mediaType == "multipart/form-data" -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (content as Map<String, Any?>).forEach { (key, value) ->
                            if (value is File) {
                                val partHeaders = headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                val fileMediaType = guessContentType(value).toMediaTypeOrNull()
                                addPart(partHeaders, value.asRequestBody(fileMediaType))
                            } else {
                                addPart(headersOf("Content-Disposition", "form-data; name=\"$key\""), parameterToString(value).toRequestBody(null))
                            }
                        }
                    }.build()
                    mediaType == "application/json" -> moshi.adapter(BeneficiaryCreateAccount::class.java).toJson(content as BeneficiaryCreateAccount?).toRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }
            })
            HttpMethod.PUT -> Request.Builder().url(httpUrl).put(apiRequest.body.let { content: Any? ->
                when {
                    content is File -> content.asRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/x-www-form-urlencoded" -> FormBody.Builder().apply {
                        (content as Map<String, Any?>).forEach { (key, value) -> add(key, parameterToString(value)) }
                    }.build()
                    mediaType == "multipart/form-data" -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (content as Map<String, Any?>).forEach { (key, value) ->
                            if (value is File) {
                                val partHeaders = headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                val fileMediaType = guessContentType(value).toMediaTypeOrNull()
                                addPart(partHeaders, value.asRequestBody(fileMediaType))
                            } else {
                                addPart(headersOf("Content-Disposition", "form-data; name=\"$key\""), parameterToString(value).toRequestBody(null))
                            }
                        }
                    }.build()
                    mediaType == "application/json" -> moshi.adapter(BeneficiaryCreateAccount::class.java).toJson(content as BeneficiaryCreateAccount?).toRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }
            })
            // Reached for every createAccount call, because createAccountRequest fixes the method
            // to POST.
            HttpMethod.POST -> Request.Builder().url(httpUrl).post(apiRequest.body.let { content: Any? ->
                when {
                    content is File -> content.asRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/x-www-form-urlencoded" -> FormBody.Builder().apply {
                        (content as Map<String, Any?>).forEach { (key, value) -> add(key, parameterToString(value)) }
                    }.build()
                    mediaType == "multipart/form-data" -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (content as Map<String, Any?>).forEach { (key, value) ->
                            if (value is File) {
                                val partHeaders = headersOf("Content-Disposition", "form-data; name=\"$key\"; filename=\"${value.name}\"")
                                val fileMediaType = guessContentType(value).toMediaTypeOrNull()
                                addPart(partHeaders, value.asRequestBody(fileMediaType))
                            } else {
                                addPart(headersOf("Content-Disposition", "form-data; name=\"$key\""), parameterToString(value).toRequestBody(null))
                            }
                        }
                    }.build()
                    // The account model is written to JSON by Moshi and sent with the stripped
                    // media type.
                    mediaType == "application/json" -> moshi.adapter(BeneficiaryCreateAccount::class.java).toJson(content as BeneficiaryCreateAccount?).toRequestBody(mediaType.toMediaTypeOrNull())
                    mediaType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }
            })
            // A bodiless OPTIONS request; no body conversion happens.
            HttpMethod.OPTIONS -> Request.Builder().url(httpUrl).method("OPTIONS", null)
        }

        // Copies the final header set, including defaults and token headers, onto the request
        // being built.
        headers.forEach { header -> requestBuilder.addHeader(header.key, header.value) }

        val request = requestBuilder.build()

        // Blocks the calling thread until the server replies; network failures surface as
        // IOException from here.
        val call = FirebasePerfOkHttpClient.execute(client.newCall(request))

        val responseContentType = call.header("Content-Type")
        // A response without Content-Type leaves this null, which the success branch rejects.
        val contentType = responseContentType?.substringBefore(";")?.lowercase(Locale.getDefault())
        @Suppress("UNCHECKED_CAST")
        val apiResponse: ApiResponse<Token?> =  when {
            call.isRedirect -> RedirectionResponse(call.code, call.headers.toMultimap())
            call.isInformational -> InformationalResponse(call.message, call.code, call.headers.toMultimap())
            // The body text is read once, and an empty string becomes null data.
            call.isSuccessful -> SuccessResponse(
                call.body?.string()?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    if (Token::class.java == File::class.java) {
                        // Stream the body into the file provided for the download
                        val file = prepareDownloadFile(call)
                        call.body?.byteStream().use { inputStream ->
                            FileOutputStream(File(file.path)).use { outputStream ->
                                inputStream?.copyTo(outputStream)
                            }
                        }
                        file as Token
                    } else {
                        // A 2xx reply must declare JSON, for example "application/json;
                        // charset=utf-8", or the call throws UnsupportedOperationException instead
                        // of returning a Token.
                        if (contentType != "application/json") throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                        moshi.adapter(Token::class.java).fromJson(it)
                    }
                },
                call.code,
                call.headers.toMultimap()
            )
            // Keeps the error body text and status code for the ClientException built below.
            call.isClientError -> ClientErrorResponse(call.message, call.body?.string(), call.code, call.headers.toMultimap())
            else -> ServerErrorResponse(call.message, call.body?.string(), call.code, call.headers.toMultimap())
        }

        // Success yields the Token; informational and redirection replies throw
        // UnsupportedOperationException, and error replies throw ClientException or
        // ServerException.
        return when (apiResponse.responseType) {
            ResponseType.Success -> (apiResponse as SuccessResponse<Token?>).data as Token
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVarError = apiResponse as ClientErrorResponse
                // A 409 with body "exists" yields "Client error : 409 exists", with the
                // ClientErrorResponse attached.
                throw ClientException("Client error : ${localVarError.statusCode} ${localVarError.body ?: ""}", localVarError.statusCode, apiResponse)
            }
            ResponseType.ServerError -> {
                val localVarError = apiResponse as ServerErrorResponse
                // The ServerException carries the status code and the whole ServerErrorResponse,
                // including its headers.
                throw ServerException("Server error : ${localVarError.statusCode} ${localVarError.body ?: ""}", localVarError.statusCode, apiResponse)
            }
        }
    }

    /**
     * To obtain an [ApiRequest] for the createAccount endpoint and request.
     *
     * @see createAccount
     * 
     * @param beneficiary
     * @param androidSecurityToken The security token for Android. (optional)
     * @param iosSecurityToken The security token for iOS. (optional)
     * @return [ApiRequest] 
     */
    fun createAccountRequest(beneficiary: BeneficiaryCreateAccount, androidSecurityToken: String?, iosSecurityToken: String?): ApiRequest<BeneficiaryCreateAccount> {
        // Starts empty; createAccount later adds Content-Type, Accept and authorization data into
        // this same map.
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        // A null token leaves its header out entirely, while a non-null value, even an empty one,
        // is sent as is.
        if (androidSecurityToken != null) {
            localVariableHeaders["android-security-token"] = androidSecurityToken
        }
        
        if (iosSecurityToken != null) {
            localVariableHeaders["ios-security-token"] = iosSecurityToken
        }
        
        // Fixes POST and the create-account path, carrying the account model as the body to be
        // JSON-encoded by createAccount.
        return ApiRequest<BeneficiaryCreateAccount>(
            method = HttpMethod.POST,
            path = "/beneficiary/create-account",
            headers = localVariableHeaders,
            query = localVariableQuery,
            body = beneficiary
        )
    }


}
