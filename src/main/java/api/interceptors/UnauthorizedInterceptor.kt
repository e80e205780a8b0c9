/*
 * Recovers from HTTP 401 responses by signing in again with the stored credentials and retrying
 * the request once. The recovery runs in runBlocking under a mutex, so the OkHttp thread blocks
 * until it finishes. refreshToken gets an attestation nonce, calls authenticate, saves the new
 * token in both credential stores and returns a status code. intercept uses that code to choose an
 * outcome. On 2xx it sets the shared default Authorization and retries with the new bearer token.
 * On 4xx it clears the user and hides loading. Any other code returns the original 401.
 */
package api.interceptors

import contracts.LoadingCallback
import app.config2.getBrand
import app.di5.FirebaseRemoteConfig
import app.user.UserRepository
import com.norvino.beneficiary.NorvinoApplication
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.infrastructure.ServerException
import com.norvino.beneficiary.api.model.BeneficiaryAuthenticate
import com.norvino.beneficiary.api.model.Token
import com.norvino.beneficiary.data.attestation.AttestationService
import com.norvino.beneficiary.data.user.models.UserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.FullUserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.storeUserCredentials
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import locale.LanguageManager
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.android.ext.android.getKoin

/**
 * Interceptor that reauthenticates if receive a 401 status code
 */
class UnauthorizedInterceptor(
    private val languageManager: LanguageManager,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val userRepository: UserRepository,
    private val goToLoginNavigator: LoadingCallback
) : Interceptor {

    /**
     * Lets only one 401 at a time run its refresh, so concurrent failures don't authenticate in
     * parallel.
     */
    private val refreshMutex = Mutex()

    override fun intercept(chain: Interceptor.Chain): Response {
        // The first attempt sends an unchanged copy of the request.
        val response = chain.proceed(chain.request().newBuilder().build())
        if (response.code == 401) {
            return runBlocking {
                refreshMutex.withLock {
                    // Requires a stored user, and skips the authenticate endpoint itself so a
                    // failed login cannot start another re-authentication.
                    if (userRepository.getUser() != null &&
                        !chain.request().url.toString().contains("/beneficiary/authenticate")
                    ) {
                        // The status family comes from integer division, so 200 gives 2, 403 gives
                        // 4 and 503 gives 5, which falls to the else branch.
                        with(refreshToken()) {
                            return@runBlocking when {
                                this / 100 == 2 -> {
                                    // Reads the token that refreshToken has just saved through
                                    // saveUserCredentials.
                                    val token = userRepository.getUserCredentials()?.token
                                    if (token != null) {
                                        // Later requests that use ApiClient's default
                                        // authorization now carry the new token.
                                        applyBearerToken(Token(token))
                                        // OkHttp makes no new request while the 401 is still open
                                        response.close()
                                        // Return new Response from intercept
                                        chain.proceed(
                                            chain.request().newBuilder()
                                                .removeHeader("Authorization")
                                                .addHeader("Authorization", "Bearer $token")
                                                .build()
                                        )
                                    } else {
                                        // With no saved token the 401 is returned unchanged and no
                                        // retry happens.
                                        response
                                    }
                                }
                                // This covers real client errors and the 403 that refreshToken
                                // reports for missing credentials or a failed attestation.
                                this / 100 == 4 -> {
                                    userRepository.clearUser()
                                    goToLoginNavigator.hideLoading()
                                    response
                                }
                                else -> response
                            }
                        }
                    }

                    // Reached when no user is stored or the request was the authentication call,
                    // so the 401 is passed through.
                    return@withLock response
                }
                return@runBlocking response
            }
        }

        // Responses other than 401 go back untouched.
        return response
    }

    /**
     * Authenticates again with the stored credentials and returns the resulting status code.
     */
    private suspend fun refreshToken(): Int {
        // Without stored credentials nothing can be re-sent, so the method reports 403.
        val userInfo = userRepository.getUserCredentials()
        if (userInfo != null) {
            val beneficiaryAuthenticate = BeneficiaryAuthenticate(
                userInfo.email,
                userInfo.password,
                firebaseRemoteConfig.getBrand(),
                languageManager.getCountryCode()
            )

            try {
                // The dependencies are resolved from the application's Koin container at call
                // time.
                val app = NorvinoApplication.instance
                val attestationService = app.getKoin().get<AttestationService>()
                val beneficiaryApi = app.getKoin().get<BeneficiaryApi>()
                // The shared default Authorization is cleared before authenticating. If
                // authentication then fails, it stays cleared.
                applyBearerToken(null)
                val nonce = attestationService.getNonce()
                // blockingGet wraps the checked AttestationException; unwrapped, it reaches its catch below
                val securityToken = try { nonce.blockingGet() } catch (e: RuntimeException) { throw e.cause as? AttestationService.AttestationException ?: e }
                // The attestation token goes with the credentials, and the result is the new
                // token.
                val token = beneficiaryApi.authenticate(beneficiaryAuthenticate, securityToken)

                // intercept reads this copy before it retries the request.
                userRepository.saveUserCredentials(
                    userInfo.copy(
                        token = token.token
                    )
                )

                // The legacy store is written again with the new token while it keeps its existing
                // retailId.
                val authenticationInfo = AuthenticationInfo.retrieveUserCredentials()

                (
                    FullUserInfo(
                        UserInfo.loadUserInfo(userInfo.email),
                        AuthenticationInfo(
                            userInfo.email,
                            userInfo.password,
                            token,
                            authenticationInfo.retailId
                        )
                    )
                ).storeUserCredentials()

                // Success is always reported as 200, so the caller takes its 2xx branch.
                return 200
            } catch (clientException: ClientException) {
                // Exceptions of other types are not caught here. They propagate out of intercept,
                // and withLock releases the mutex when they do.
                return clientException.statusCode
            } catch (serverException: ServerException) {
                return serverException.statusCode
            } catch (attestationException: AttestationService.AttestationException) {
                // A failed attestation is mapped to 403, so the caller clears the user.
                return 403
            }
        } else {
            return 403
        }
    }

    /**
     * The bearer value is written to the client-wide default, not to a single request.
     */
    private fun applyBearerToken(token: Token?) {
        // Null clears the shared Authorization value.
        ApiClient.setDefaultAuthorization(if (token == null) {
            null
        } else {
            "Bearer ${token.token}"
        })
    }
}
