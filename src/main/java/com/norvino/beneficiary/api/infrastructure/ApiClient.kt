/*
 * Synchronous JSON HTTP client over OkHttp and Moshi. request serializes the body with Moshi,
 * execute builds the URL, headers and call and blocks until the reply arrives, classify sorts the
 * reply into ApiResponse classes and parses a JSON success body, and unwrap turns anything but
 * success into an exception. The Authorization value comes from companion state shared by every
 * instance. Helpers turn parameters into strings and create temporary files named after a
 * download's Content-Disposition.
 */
package com.norvino.beneficiary.api.infrastructure

import api.ApiRequest
import api.ApiResponse
import api.ClientErrorResponse
import api.InformationalResponse
import api.RedirectionResponse
import api.ServerErrorResponse
import api.SuccessResponse
import api.isClientError
import api.isInformational
import api.toMultiValue
import app.util.Logger
import com.squareup.moshi.Moshi
import java.io.File
import java.net.URLConnection
import java.util.Date
import java.util.regex.Pattern
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.OffsetTime
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

open class ApiClient(val baseUrl: String, val client: OkHttpClient, val moshi: Moshi, private val logger: Logger) {

  protected fun guessContentType(file: File): String = URLConnection.guessContentTypeFromName(file.name)
      ?: "application/octet-stream"

  /**
   * Null becomes an empty string, arrays and iterables go through toMultiValue with the csv
   * format, date and time types become Moshi's JSON text with its quotes removed, and anything
   * else uses toString.
   */
  protected fun parameterToString(param: Any?): String = when (param) {
    null -> ""
    is Array<*> -> toMultiValue(param, "csv").toString()
    is Iterable<*> -> toMultiValue(param, "csv").toString()
    is OffsetDateTime, is OffsetTime, is LocalDateTime, is LocalDate, is LocalTime, is Date ->
      // Serialize to json string and remove the " enclosing characters
      moshi.adapter(Any::class.java).toJson(param).replace("\"", "")
    else -> param.toString()
  }

  protected fun prepareDownloadFile(response: Response): File {
    var filename: String? = null
    val contentDisposition: String? = response.headers["Content-Disposition"]

    if (contentDisposition != null && contentDisposition != "") {
      // The name ends at a quote or whitespace, so filename="my file.txt" yields "my".
      val pattern = Pattern.compile("filename=['\"]?([^'\"\\s]+)['\"]?")
      val matcher = pattern.matcher(contentDisposition)
      if (matcher.find()) {
        filename = matcher.group(1)
      }
    }

    var prefix: String? = null
    var suffix: String? = null
    if (filename == null) {
      prefix = "download-"
      suffix = ""
    } else {
      // Splits at the last dot: "a.tar.gz" gives prefix "a.tar-" and suffix ".gz"; a name without
      // a dot keeps a null suffix, which createTempFile turns into ".tmp".
      val pos = filename.lastIndexOf('.')
      if (pos == -1) {
        prefix = "$filename-"
      } else {
        prefix = filename.substring(0, pos) + "-"
        suffix = filename.substring(pos)
      }
      // File.createTempFile requires the prefix to be at least three characters long
      if (prefix.length < 3) {
        prefix = "download-"
      }
    }

    // Creates an empty file in the default temporary directory with random digits between prefix
    // and suffix, e.g. "report-<digits>.pdf" for "report.pdf".
    return File.createTempFile(prefix, suffix)
  }

  /**
   * Sends [requestConfig] with its body as JSON and classifies the reply; a 2xx body is read as [T]
   * (nothing is read when [T] is Unit).
   */
  @OptIn(ExperimentalStdlibApi::class)
  inline fun <reified I, reified T> request(requestConfig: ApiRequest<I>): ApiResponse<T?> {
    val json = requestConfig.body?.let { moshi.adapter<I>(typeOf<I>().javaType).toJson(it) }
    val response = execute(requestConfig, json)
    // The Unit check skips Moshi for bodiless endpoints, but classify still rejects a non-empty
    // non-JSON body before parse runs.
    return classify(response) { text ->
      if (typeOf<T>().classifier == Unit::class) Unit as T else moshi.adapter<T>(typeOf<T>().javaType).fromJson(text)
    }
  }

  /** Builds the URL under [baseUrl], sets the JSON and Authorization headers and runs the call. */
  fun <I> execute(requestConfig: ApiRequest<I>, json: String?): Response {
    val url = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
    // Defaults are written into requestConfig.headers itself, so the caller's request object is
    // changed.
    addAuthorizationHeader(requestConfig)
    if (requestConfig.headers["Content-Type"].isNullOrEmpty()) requestConfig.headers["Content-Type"] = "application/json"
    if (requestConfig.headers["Accept"].isNullOrEmpty()) requestConfig.headers["Accept"] = "application/json"
    // Leading slashes are trimmed so the path is appended below the base path without an empty
    // segment, e.g. "/users/1" on a base path "/api" gives "/api/users/1".
    val httpUrl = url.newBuilder().addPathSegments(requestConfig.path.trimStart('/')).apply {
      // Each value of a key becomes its own parameter: key to [a, b] gives ?key=a&key=b.
      requestConfig.query.forEach { (key, values) -> values.forEach { addQueryParameter(key, it) } }
    }.build()
    // The !! holds because Content-Type was defaulted above; an unparseable type gives a null
    // media type, and a null json gives an empty body.
    val body = (json ?: "").toRequestBody(requestConfig.headers["Content-Type"]!!.toMediaTypeOrNull())
    val builder = when (requestConfig.method) {
      HttpMethod.GET -> Request.Builder().url(httpUrl)
      HttpMethod.HEAD -> Request.Builder().url(httpUrl).head()
      // DELETE carries a body only when one was serialized; GET, HEAD and OPTIONS never send one.
      HttpMethod.DELETE -> Request.Builder().url(httpUrl).delete(if (json == null) null else body)
      HttpMethod.PATCH -> Request.Builder().url(httpUrl).patch(body)
      HttpMethod.PUT -> Request.Builder().url(httpUrl).put(body)
      HttpMethod.POST -> Request.Builder().url(httpUrl).post(body)
      HttpMethod.OPTIONS -> Request.Builder().url(httpUrl).method("OPTIONS", null)
    }
    requestConfig.headers.forEach { (key, value) -> builder.addHeader(key, value) }
    // Blocks the calling thread until the reply arrives and throws IOException on network failure.
    return client.newCall(builder.build()).execute()
  }

  /** Sorts a reply into the response classes; only a non-empty 2xx JSON body goes through [parse]. */
  fun <T> classify(response: Response, parse: (String) -> T?): ApiResponse<T?> = response.use {
    // use closes the response once this block ends, so the result holds only the strings and
    // header map read here.
    val headers = it.headers.toMultimap()
    when {
      it.isRedirect -> RedirectionResponse(it.code, headers)
      it.isInformational -> InformationalResponse(it.message, it.code, headers)
      // An empty 2xx body yields null data without any Content-Type check.
      it.isSuccessful -> SuccessResponse(it.body?.string()?.takeIf { text -> text.isNotEmpty() }?.let { text ->
        val contentType = it.header("Content-Type")?.substringBefore(";")?.lowercase()
        if (contentType != "application/json") throw UnsupportedOperationException("responseBody currently only supports JSON body.")
        parse(text)
      }, it.code, headers)
      it.isClientError -> ClientErrorResponse(it.message, it.body?.string(), it.code, headers)
      else -> ServerErrorResponse(it.message, it.body?.string(), it.code, headers)
    }
  }

  /** The data of a success; any other class of reply is thrown as the generated clients do. */
  fun <T> unwrap(response: ApiResponse<T?>): T? = when (response.responseType) {
    ResponseType.Success -> (response as SuccessResponse<T?>).data
    ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
    ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
    ResponseType.ClientError -> {
      val error = response as ClientErrorResponse<T?>
      // A 404 with body {} gives the message "Client error : 404 {}".
      throw ClientException("Client error : ${error.statusCode} ${error.body ?: ""}", error.statusCode, response)
    }
    ResponseType.ServerError -> {
      val error = response as ServerErrorResponse<T?>
      throw ServerException("Server error : ${error.statusCode} ${error.body ?: ""}", error.statusCode, response)
    }
  }

  /**
   * Keeps an Authorization header already on the request; otherwise uses the default header,
   * prefixed by the session value and a space when one exists, so session "X" and default "Y" give
   * "X Y", and falls back to defaultAuthorization.
   */
  protected fun <T> addAuthorizationHeader(requestConfig: ApiRequest<T>) {
    if(requestConfig.headers["Authorization"].isNullOrEmpty()) {
      if(defaultHeaders["Authorization"] != null) {
        if (sessionHeaders["Authorization"] != null) {
          requestConfig.headers["Authorization"] = sessionHeaders["Authorization"]!! + " " + defaultHeaders["Authorization"]!!
        } else {
          requestConfig.headers["Authorization"] = defaultHeaders["Authorization"]!!
        }
      } else if (defaultAuthorization != null) {
        requestConfig.headers["Authorization"] = defaultAuthorization!!
      }
    }
  }

  companion object {
    /**
     * Companion state, so every ApiClient in the process sends the same authorization.
     */
    private var defaultAuthorization: String? = null
    private val defaultHeaders: MutableMap<String,String> = mutableMapOf<String,String>()
    private val sessionHeaders: MutableMap<String,String> = mutableMapOf<String,String>()

    fun setDefaultAuthorization(token: String?) {
      // Passing null clears the fallback token, which is used only when no default Authorization
      // header is set.
      defaultAuthorization = token
    }
  }
}
