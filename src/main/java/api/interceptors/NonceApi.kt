/*
 * Fetches a Nonce from the server in one blocking call. fetchNonceRequest describes the request as
 * an ApiRequest, and fetchNonce turns that description into an OkHttp Request under baseUrl. On
 * the way it fills in default JSON headers, picks a request builder by HTTP method and, for
 * methods that carry a body, picks a body encoding by Content-Type. It then runs the call through
 * the Firebase Performance wrapper and sorts the response by status. It either returns the
 * JSON-parsed Nonce or throws, and it builds a fresh request description on each call.
 */
package api.interceptors

import app.util.Logger
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.infrastructure.HttpMethod
import com.norvino.beneficiary.api.infrastructure.ResponseType
import com.norvino.beneficiary.api.infrastructure.ServerException
import com.norvino.beneficiary.api.model.Nonce
import com.squareup.moshi.Moshi
import api.ApiRequest
import api.ApiResponse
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
import okhttp3.Headers.Companion.headersOf
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Hands every constructor argument to ApiClient; the only state declared here is the companion's
 * lazy default URL.
 */
class NonceApi(
  basePath: String,
  client: OkHttpClient,
  moshi: Moshi,
  logger: Logger) : ApiClient(basePath, client, moshi, logger) {
  companion object {
    /**
     * NonceApiDefaultBaseUrl runs once, on the first read of value, and the resulting string is
     * cached for all instances.
     */
    private val defaultBaseUrl: kotlin.Lazy<String> = lazy(NonceApiDefaultBaseUrl)
  }

  /**
   *
   *
   * @return Nonce
   */
  @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
  fun fetchNonce(): Nonce  {
      // An unparseable baseUrl throws IllegalStateException before any request is described or
      // sent.
      val localVariableHttpUrl = baseUrl.toHttpUrlOrNull() ?: error("baseUrl is invalid.")
      // Despite its name, apiResponse is the request description: GET, path /nonce, empty query
      // and header maps, null body.
      val apiResponse = fetchNonceRequest()
      val localVariableBody: kotlin.Any? = apiResponse.body

      // This runs before the header map is read below, so any entries it puts into
      // apiResponse.headers are sent with the request.
      addAuthorizationHeader(apiResponse)
      // Leading slashes are trimmed so the path is appended under the base path, e.g. base /v1
      // with /nonce gives /v1/nonce.
      val localVariableHttpUrlBuilder = localVariableHttpUrl.newBuilder()
      .addPathSegments(apiResponse.path.trimStart('/'))
      // A key may carry several values, and each value is added as its own pair, so key a with
      // values 1 and 2 yields a=1&a=2.
      apiResponse.query.forEach {
        it -> it.value.forEach {
          v -> localVariableHttpUrlBuilder.addQueryParameter(it.key, v)
      }
    }
      val localVariableUrl = localVariableHttpUrlBuilder.build()
    // The defaults are stored in the description's own header map, so they are also copied onto
    // the request at the end.
    if (apiResponse.headers["Content-Type"].isNullOrEmpty()) {
      apiResponse.headers["Content-Type"] = "application/json"
    }
    if (apiResponse.headers["Accept"].isNullOrEmpty()) {
      apiResponse.headers["Accept"] = "application/json"
    }
    val contentType = apiResponse.headers["Content-Type"] ?: ""
    if (contentType == "") {
      throw IllegalStateException("Missing Content-Type header. This is required.")
    }
    val accept = apiResponse.headers["Accept"] ?: ""
    if (accept == "") {
      throw IllegalStateException("Missing Accept header. This is required.")
    }
    // Parameters after ';' are dropped and case is lowered, so "application/JSON; charset=utf-8"
    // matches the application/json branch.
    val mediaType = (apiResponse.headers["Content-Type"] as String).substringBefore(";").lowercase(Locale.getDefault())

    // For DELETE, PATCH, PUT and POST the body is chosen in this order: a File body is sent raw;
    // otherwise mediaType selects multipart, form-encoded or JSON; xml or any other type throws
    // UnsupportedOperationException.
    val localVariableRequestBuilder = when (apiResponse.method) {
      HttpMethod.DELETE -> Request.Builder().url(localVariableUrl).delete(when { localVariableBody is File -> localVariableBody.asRequestBody(mediaType.toMediaTypeOrNull()) 
        
        // Here the body is cast to a Map. File values become file parts with a content type from
        // guessContentType, and other values become plain parts converted by parameterToString.
        mediaType == "multipart/form-data" -> {
          var mpBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
          (localVariableBody as Map<String,Any?>)
            .forEach {
          when (it.value)
          {
            is File -> {
            val partHeaders = headersOf("Content-Disposition", "form-data; name=\"${it.key}\"; filename=\"${(it.value as File).name}\"")
            val file = it.value as File
            val fileMediaType = guessContentType(file).toMediaTypeOrNull()
            mpBuilder.addPart(partHeaders, file.asRequestBody(fileMediaType))
            }
            else -> mpBuilder.addPart(
            headersOf("Content-Disposition", "form-data; name=\"${it.key}\""),
            parameterToString(it.value).toRequestBody(null)
            )
          }
        } 
          mpBuilder.build()
        }
        // addEncoded sends keys and parameterToString output without further encoding, so they
        // must already be URL-encoded.
        mediaType == "application/x-www-form-urlencoded" -> {
            var fbBuilder = FormBody.Builder()
            (localVariableBody as Map<String,Any?>)
              .forEach {
                fbBuilder.addEncoded(it.key, parameterToString(it.value))
            }
            fbBuilder.build()
        }
        mediaType == "application/json" -> 
          moshi.adapter(Unit::class.java).toJson(apiResponse.body).toRequestBody(mediaType.toMediaTypeOrNull())
        mediaType == "application/xml" -> {
          throw UnsupportedOperationException("xml not currently supported.")
        }
        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
      })
      // GET and HEAD carry no body, and GET is the branch this API takes because fetchNonceRequest
      // fixes the method.
      HttpMethod.GET -> Request.Builder().url(localVariableUrl)
      HttpMethod.HEAD -> Request.Builder().url(localVariableUrl).head()
      // PATCH, PUT and POST repeat the DELETE body selection line for line, so a change to one
      // branch must be made in all four.
      HttpMethod.PATCH -> Request.Builder().url(localVariableUrl).patch(when { localVariableBody is File -> localVariableBody.asRequestBody(mediaType.toMediaTypeOrNull()) 
        
        mediaType == "multipart/form-data" -> {
          val mpBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
          (localVariableBody as Map<String,Any?>)
            .forEach {
          when (it.value)
          {
          is File -> {
            val partHeaders = headersOf("Content-Disposition" , "form-data; name=\"${it.key}\"; filename=\"${(it.value as File).name}\"")
            val file = it.value as File
            val fileMediaType = guessContentType(file).toMediaTypeOrNull()
            mpBuilder.addPart(partHeaders, file.asRequestBody(fileMediaType))
            }
            else -> mpBuilder.addPart(
            headersOf("Content-Disposition", "form-data; name=\"${it.key}\""),
            parameterToString(it.value).toRequestBody(null)
            )
          }
        } 
          mpBuilder.build()
        }
        mediaType == "application/x-www-form-urlencoded" -> {
            val fbBuilder = FormBody.Builder()
            (localVariableBody as Map<String,Any?>)
              .forEach {
                fbBuilder.addEncoded(it.key, parameterToString(it.value))
            }
            fbBuilder.build()
        }
        mediaType == "application/json" -> 
          moshi.adapter(Unit::class.java).toJson(apiResponse.body).toRequestBody(mediaType.toMediaTypeOrNull())
        mediaType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
      })
      HttpMethod.PUT -> Request.Builder().url(localVariableUrl).put(when { localVariableBody is File -> localVariableBody.asRequestBody(mediaType.toMediaTypeOrNull()) 
        
        mediaType == "multipart/form-data" -> {
          var mpBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
          (localVariableBody as Map<String,Any?>)
          .forEach {
          when (it.value)
          {
            is File -> {
            val partHeaders = headersOf("Content-Disposition" ,"form-data; name=\"${it.key}\"; filename=\"${(it.value as File).name}\"")
            val file = it.value as File
            val fileMediaType = guessContentType(file).toMediaTypeOrNull()
            mpBuilder.addPart(partHeaders, file.asRequestBody(fileMediaType))
            }
            else ->  mpBuilder.addPart(
            headersOf("Content-Disposition", "form-data; name=\"${it.key}\""),
            parameterToString(it.value).toRequestBody(null)
            )
          }
        } 
          mpBuilder.build()
        }
        mediaType == "application/x-www-form-urlencoded" -> {
          var fbBuilder = FormBody.Builder()
          (localVariableBody as Map<String,Any?>)
            .forEach {
              fbBuilder.addEncoded(it.key, parameterToString(it.value))
          }
          fbBuilder.build()
        }
        mediaType == "application/json" -> 
          moshi.adapter(Unit::class.java).toJson(apiResponse.body).toRequestBody(mediaType.toMediaTypeOrNull())
        mediaType == "application/xml" -> {
          throw UnsupportedOperationException("xml not currently supported.")
        }
        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
      })
      HttpMethod.POST -> Request.Builder().url(localVariableUrl).post(when { localVariableBody is File -> localVariableBody.asRequestBody(mediaType.toMediaTypeOrNull()) 
        
        mediaType == "multipart/form-data" -> {
          var mpBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
          (localVariableBody as Map<String,Any?>)
            .forEach {
          when (it.value)
          {
            is File -> {
            val partHeaders = headersOf("Content-Disposition", "form-data; name=\"${it.key}\"; filename=\"${(it.value as File).name}\"")
            val file = it.value as File
            val fileMediaType = guessContentType(file).toMediaTypeOrNull()
            mpBuilder.addPart(partHeaders, file.asRequestBody(fileMediaType))
            }
            else -> mpBuilder.addPart(
            headersOf("Content-Disposition", "form-data; name=\"${it.key}\""),
            parameterToString(it.value).toRequestBody(null)
            )
          }
        } 
          mpBuilder.build()
        }
        mediaType == "application/x-www-form-urlencoded" -> {
          var fbBuilder = FormBody.Builder()
          (localVariableBody as Map<String,Any?>)
            .forEach {
              fbBuilder.addEncoded(it.key, parameterToString(it.value))
          }
          fbBuilder.build()
        }
        mediaType == "application/json" -> 
          moshi.adapter(Unit::class.java).toJson(apiResponse.body).toRequestBody(mediaType.toMediaTypeOrNull())
        mediaType == "application/xml" -> {
          throw UnsupportedOperationException("xml not currently supported.")
        }
        else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
      })
      // OPTIONS goes through method() with a null body.
      HttpMethod.OPTIONS -> Request.Builder().url(localVariableUrl).method("OPTIONS", null)
    }.apply {
      // Copies every header in the description, including the JSON defaults set above.
      apiResponse.headers.forEach { header -> addHeader(header.key, header.value) }
    }

    val localVariableRequest = localVariableRequestBuilder.build()

    val call = client.newCall(localVariableRequest)
    // Executes synchronously on the calling thread; the wrapper records the call's network
    // metrics, and transport failures surface as exceptions from here.
    val localVariableResponse = FirebasePerfOkHttpClient.execute(call)
    // Normalised like mediaType; it is null when the response has no Content-Type header.
    val contentTypeLocal = localVariableResponse.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.getDefault())

    // The checks run in order: isRedirect, isInformational, isSuccessful, then isClientError. A
    // status matched by none of them becomes a ServerErrorResponse.
    val localVariableApiResponse: ApiResponse<Nonce?> = when {
      localVariableResponse.isRedirect -> RedirectionResponse(localVariableResponse.code, localVariableResponse.headers.toMultimap())
      localVariableResponse.isInformational -> InformationalResponse(localVariableResponse.message, localVariableResponse.code, localVariableResponse.headers.toMultimap())
      localVariableResponse.isSuccessful -> {
        val responseBody = localVariableResponse.body
        val data: Nonce? = if (responseBody == null) {
          null
        } else {
          // string() reads the whole body into memory at once.
          val bodyContent = responseBody.string()
          // An empty body gives a SuccessResponse whose data is null.
          if (bodyContent.isEmpty()) {
            null
          } else if (Nonce::class.java as Class<*> == File::class.java) {
            // File responses are streamed to disk instead of being parsed
            val file = prepareDownloadFile(localVariableResponse)
            val inputStream = localVariableResponse.body?.byteStream()
            inputStream.use {
              FileOutputStream(File(file.path)).use { outputStream ->
                inputStream?.copyTo(outputStream)
              }
            }
            file as Nonce
          } else {
            // Parsing requires the normalised type to be exactly application/json, so a missing
            // Content-Type (null) also throws.
            if (contentTypeLocal != "application/json") {
              throw UnsupportedOperationException("responseBody currently only supports JSON body.")
            }
            // fromJson returns null for a JSON null literal.
            moshi.adapter(Nonce::class.java).fromJson(bodyContent)
          }
        }
        SuccessResponse(data, localVariableResponse.code, localVariableResponse.headers.toMultimap())
      }
      // The error body text is kept on the response object, which is attached to the exception
      // thrown below.
      localVariableResponse.isClientError -> ClientErrorResponse(localVariableResponse.message, localVariableResponse.body?.string(), localVariableResponse.code, localVariableResponse.headers.toMultimap())
      else -> ServerErrorResponse(localVariableResponse.message, localVariableResponse.body?.string(), localVariableResponse.code, localVariableResponse.headers.toMultimap())
    }

    // Only Success returns a value; every other type throws. A 404 with message "Not Found", for
    // example, gives ClientException "Client error : 404 Not Found".
    return when (localVariableApiResponse.responseType) {
      ResponseType.Success -> (localVariableApiResponse as SuccessResponse<*>).data as Nonce
      ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
      ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
      ResponseType.ClientError -> {
        val localVariableError = localVariableApiResponse as ClientErrorResponse<*>
        throw ClientException("Client error : ${localVariableError.statusCode} ${localVariableError.message ?: ""}", localVariableError.statusCode, localVariableApiResponse)
      }
      ResponseType.ServerError -> {
        val localVariableError = localVariableApiResponse as ServerErrorResponse<*>
        throw ServerException("Server error : ${localVariableError.statusCode} ${localVariableError.message ?: ""}", localVariableError.statusCode, localVariableApiResponse)
      }
    }
  }
 
  /**
   * Each call returns a new description with its own mutable maps, so the header defaults that
   * fetchNonce writes never carry over between calls.
   */
  fun fetchNonceRequest() : ApiRequest<Unit> {
    val localVariableRequest : ApiRequest<Unit> = ApiRequest(
      method = HttpMethod.GET,
      path = "/nonce",
      query = mutableMapOf(),
      headers = mutableMapOf(),
      body = null)

    return localVariableRequest
    
  }
}
