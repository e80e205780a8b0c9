package com.norvino.beneficiary.api.infrastructure

import api.ApiRequest
import api.toMultiValue
import app.util.Logger
import com.squareup.moshi.Moshi
import java.io.File
import java.net.URLConnection
import java.util.Date
import java.util.regex.Pattern
import okhttp3.OkHttpClient
import okhttp3.Response
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.OffsetTime

open class ApiClient(val baseUrl: String, val client: OkHttpClient, val moshi: Moshi, private val logger: Logger) {

  /**
   * Falls back to a generic binary type when the file extension is unknown.
   */
  protected fun guessContentType(file: File): String = URLConnection.guessContentTypeFromName(file.name)
      ?: "application/octet-stream"

  /**
   * Null becomes an empty string, collections become CSV, and date and time values use Moshi's
   * form without the quotes.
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
    val contentDisposition: String? = response.headers().get("Content-Disposition")

    if (contentDisposition != null && contentDisposition != "") {
      // Captures up to a quote or whitespace, so filename="report.pdf" yields report.pdf.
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
      // Splits at the last dot: "a.tar.gz" gives prefix "a.tar-" and suffix ".gz".
      val pos = filename.lastIndexOf('.')
      if (pos == -1) {
        // When there is no dot the suffix stays null, and createTempFile then uses ".tmp".
        prefix = "$filename-"
      } else {
        prefix = filename.substring(0, pos) + "-"
        suffix = filename.substring(pos)
      }
      // File.createTempFile requires the prefix to be at least three characters long
      if (prefix.length < 3) {
        // For example, "a.pdf" gives "a-", which is too short, so the generic prefix is used
        // instead.
        prefix = "download-"
      }
    }

    return File.createTempFile(prefix, suffix)
  }

  protected fun <T> addAuthorizationHeader(requestConfig: ApiRequest<T>) {
    // A non-empty Authorization header on the request always wins; an empty one counts as absent.
    if(requestConfig.headers["Authorization"].isNullOrEmpty()) {
      if(defaultHeaders["Authorization"] != null) {
        if (sessionHeaders["Authorization"] != null) {
          // The session value comes first, then a space, then the default value.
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
     * Companion state is shared by every ApiClient in the process; passing null clears the
     * fallback token.
     */
    private var defaultAuthorization: String? = null
    private val defaultHeaders: MutableMap<String,String> = mutableMapOf<String,String>()
    private val sessionHeaders: MutableMap<String,String> = mutableMapOf<String,String>()

    fun setDefaultAuthorization(token: String?) {
      defaultAuthorization = token
    }
  }
}
