/*
 * Builds redux thunk-style actions that sign in, register and log out a beneficiary. Sign-in and
 * registration fetch an attestation nonce, then run a push-info sync alongside the API call. They
 * store the user and credentials on the IO thread and pass the token to handler objects on the
 * main thread. Logout clears the stored user, retail id, saved credentials, session cookies and
 * the shared ApiClient authorization header, then dispatches reset actions. setAuthToken sets that
 * global header, and authenticationEnd restores it from stored credentials.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import app.analytics5.RetailerAnalytics
import android.content.Context
import android.webkit.CookieManager
import androidx.core.content.edit
import app.beneficiary.api.BeneficiaryRepository
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.model.BeneficiaryAuthenticate
import com.norvino.beneficiary.api.model.BeneficiaryCreateAccount
import com.norvino.beneficiary.api.model.Token
import com.norvino.beneficiary.data.attestation.AttestationService
import com.norvino.beneficiary.data.push.DeviceTokenPushService
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import app.config2.getBrand
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import app.tracking.events.LoginSuccessfulEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import locale.LanguageManager
import app.network2.NetworkAwareAction
import app.push.PushInfo
import app.push.hasSubscribeId
import app.push.isLoggedIn
import app.push.unsubscribe
import app.redux.ReduxStore
import app.di5.RemoteConfigProvider
import app.rx.observeOnIo
import app.rx.observeOnMainThread
import app.redux.state.NorvinoState
import redux.Action
import org.rekotlin.StoreType
import tracking3.SubscriptionApi
import tracking.AnalyticsTracker
import app.user.User
import app.user.UserCredentials
import app.user.UserRepository
import app.util.md5HashCode

class AuthenticationActions(
    internal val context: Context,
    internal val redux: ReduxStore,
    internal val userRepository: UserRepository,
    internal val analyticsHelper: AnalyticsTracker,
    private val beneficiaryApi: BeneficiaryRepository,
    private val firebaseRemoteConfig: RemoteConfigProvider,
    private val attestationService: AttestationService,
    private val languageManager: LanguageManager,
    internal val pushService: SubscriptionApi,
    private val trackingPropertiesManager: RetailerAnalytics
) {
    /**
     * SupervisorJob keeps a failed launch from cancelling the scope, so later launches such as
     * another logout's clearUser still run.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)


    /**
     * The returned function dispatches the loading actions itself and yields null, so nothing more
     * is dispatched when it returns; the outcome reaches the store later through the subscriber
     * handlers.
     */
    fun authenticate(email: String, password: String): (NorvinoState, StoreType<NorvinoState>) -> Action? {
        return NetworkAwareAction { _, _ ->
            val authenticate = BeneficiaryAuthenticate(
                email,
                password,
                firebaseRemoteConfig.getBrand(),
                languageManager.getCountryCode()
            )

            redux.dispatch(GlobalActions.LoadingStart)
            redux.dispatch(AuthenticationStart)

            var flow = attestationService
                .getNonce()
                .flatMapObservable {
                    // zip emits only once both sources have emitted, and it keeps just the token
                    // and drops the push info; an error from either source fails the whole flow
                    // and goes to the failure handler.
                    Observable.zip(
                        syncPushInfo(email),
                        authenticateBeneficiary(authenticate, it)
                    ) { _, token ->
                        token
                    }
                }
                .observeOnIo()
                .doOnNext {
                    // blocks until the user is stored
                    runBlocking {
                        // Saving inside doOnNext on the IO scheduler means the user and
                        // credentials are persisted before the token is handed to the main-thread
                        // success handler.
                        userRepository.saveUser(User(email))
                        userRepository.saveUserCredentials(
                            UserCredentials(email, password, it.token)
                        )

                        // The event uses the email read back from the repository, so a null user
                        // is tracked with a null email.
                        val currentUser = userRepository.getUser()
                        analyticsHelper.trackEvent(LoginSuccessfulEvent(currentUser?.email))
                    }
                }

            // subscribeBy takes the callbacks in the order onError, onComplete, onNext, so the
            // failure handler gets errors, the logger runs on completion, and the success handler
            // receives the token.
            flow.observeOnMainThread()
                .subscribeBy(
                    AuthenticationActionsAuthFailureHandler(email, this),
                    AuthenticationActionsAuthSuccessLogger(email),
                    AuthenticationActionsAuthSuccessHandler(email, password, this)
                )
            null
        }
    }

    /**
     * Follows the same nonce, zip, save and subscribe path as authenticate, but also sends
     * retailMode and the lowercased language; no login event is tracked here.
     */
    fun registerBeneficiary(
        email: String,
        password: String,
        retailMode: Boolean
    ): (NorvinoState, StoreType<NorvinoState>) -> Action? {
        return NetworkAwareAction { _, _ ->
            val account = BeneficiaryCreateAccount(
                email,
                password,
                firebaseRemoteConfig.getBrand(),
                languageManager.getCountryCode(),
                retailMode,
                languageManager.getCapitalizedLanguage().lowercase()
            )

            redux.dispatch(GlobalActions.LoadingStart)
            redux.dispatch(CreateAccountStart)

            var flow = attestationService
                .getNonce()
                .flatMapObservable {
                    Observable.zip(
                        syncPushInfo(email),
                        createBeneficiaryAccount(account, it)
                    ) { _, token ->
                        token
                    }
                }
                .observeOnIo()
                .doOnNext {
                    // blocks until the user is stored
                    runBlocking {
                        userRepository.saveUser(User(email))

                        userRepository.saveUserCredentials(
                            UserCredentials(email, password, it.token)
                        )
                    }
                }
                .observeOnMainThread()

            // The flow was already moved to the main thread above, so these handlers run there
            // just as in authenticate.
            flow.subscribeBy(
                AuthenticationActionsRegistrationFailureHandler(email, this),
                AuthenticationActionsRegistrationSuccessLogger(email),
                AuthenticationActionsRegisteredHandler(email, password, this)
            )
            null
        }

    }

    /**
     * clearUser is launched on the background scope and is not awaited, so it may still be running
     * when the reset actions below are dispatched; every other clearing step finishes before them.
     */
    fun logout(): (NorvinoState, StoreType<NorvinoState>) -> Action? {
        return { _, _ ->
            scope.launch {
                userRepository.clearUser()
            }

            clearRetailId()
            AuthenticationInfo.clearUserCredentials()
            clearSessionCookies()
            setAuthToken(null)

            redux.dispatch(Logout)
            redux.dispatch(BoxesActions.ClearCurrentActivity)
            redux.dispatch(BoxesActions.ClearAllBoxes)
            trackingPropertiesManager.clear()
            // Returns NoAction rather than null, unlike the network actions.
            NoAction
        }
    }

    private fun clearSessionCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeSessionCookies(null)
    }

    /**
     * commit = true writes the preference synchronously instead of applying it in the background.
     */
    private fun clearRetailId() {
        val prefs = SecuredPreferenceStore.getSharedInstance()
        prefs.edit(commit = true) {
            putString("retailId", null)
        }
    }


    /**
     * A null token sets the header to an empty string. Otherwise it becomes, for example, "Bearer
     * abc" for a token value of "abc". The header is global on ApiClient, so it affects every
     * later request.
     */
    fun setAuthToken(token: Token?) {
        if (token == null) {
            ApiClient.setDefaultAuthorization("")
            return
        }

        ApiClient.setDefaultAuthorization("Bearer ${token.token}")
    }

    /**
     * Because map comes after observeOnMainThread, logAuthenticated runs on the main thread.
     */
    private fun authenticateBeneficiary(
        authenticate: BeneficiaryAuthenticate,
        nonce: String
    ): Observable<Token> {
        return beneficiaryApi.authenticate(authenticate, nonce)
            .observeOnIo()
            .observeOnMainThread()
            .map { logAuthenticated(it) }
            .toObservable()
    }

    private fun createBeneficiaryAccount(
        account: BeneficiaryCreateAccount,
        nonce: String
    ): Observable<Token> {
        // Here map comes before the scheduler changes, so logAccountCreated runs on the thread
        // where the API emits.
        return beneficiaryApi.createAccount(account, nonce)
            .map { logAccountCreated(it) }
            .observeOnIo()
            .observeOnMainThread()
            .toObservable()
    }

    private fun syncPushInfo(email: String): Observable<PushInfo> {
        // The identity lambda reads the current push state without changing it, so pushInfo and
        // originalPushInfo below are the same value.
        val pushInfo = DeviceTokenPushService.updateState { it }
        return Single.just(pushInfo)
            .flatMap { originalPushInfo ->
                updatePushInfo(email, pushInfo, this, originalPushInfo)
            }
            .toObservable()
    }

    /**
     * Restores the header from stored credentials. A missing token or an empty token string yields
     * null, so nothing is dispatched; otherwise AuthenticationEnd carries the credentials.
     */
    fun authenticationEnd(): (NorvinoState, StoreType<NorvinoState>) -> Action? {
        return { _, _ ->
            val userCredentials = AuthenticationInfo.retrieveUserCredentials()
            val token = userCredentials.token

            setAuthToken(token)

            // setAuthToken has already run by this point, so a null token has cleared the header
            // before the check.
            if (token?.token.isNullOrEmpty()) null
            else AuthenticationEnd(userCredentials)
        }
    }

    data class UpdatePushNotificationsRegistrationCode(
        var code: String
    ) : Action
    object ClearAuthenticationRecovered : Action
    object CreateAccountStart : Action
    data class CreateAccountEnd(val userCredentials: AuthenticationInfo) : Action
    data class CreateAccountFailed(val error: AppError) : Action
    object AuthenticationStart : Action
    data class AuthenticationEnd(val userCredentials: AuthenticationInfo) : Action
    data class AuthenticationFailed(val error: AppError) : Action
    data class AuthenticationRecover(val userCredentials: AuthenticationInfo) : Action
    object Logout : Action
    /**
     * Returned by logout so that the thunk always yields an action object.
     */
    object NoAction : Action

    /**
     * Retail mode actions
     */
    data class EnableRetailMode(val retailerId: String) : Action

    /**
     * These helpers take the AuthenticationActions instance as an argument instead of using this,
     * because companion members cannot reach instance fields.
     */
    companion object {
        /**
         * Logs the call at warning level and passes the token through unchanged, so it can sit
         * inside map.
         */
        private fun logAuthenticated(token: Token): Token {
            Logger.logWarning("API_CALL", "ApiCall: Authenticated Beneficiary")
            return token
        }

        private fun logAccountCreated(token: Token): Token {
            Logger.logWarning("API_CALL", "ApiCall: Created Beneficiary Account")
            return token
        }

        // updatePushInfo - Unsubscribes the push registration of a previously logged-in
        // account when a different account signs in.
        private fun updatePushInfo(
            email: String,
            pushInfo: PushInfo,
            actions: AuthenticationActions,
            originalPushInfo: PushInfo,
        ): Single<PushInfo> {
            // if it is not logged in need no sync push info
            if (!originalPushInfo.isLoggedIn()) {
                return Single.just(originalPushInfo)
            }

            // let's check if it is needed to unsubscribe the old pushInfo
            val hashCode = email.md5HashCode()
            // Only the MD5 of the email is compared. The same account signing in again gives an
            // equal hash and keeps the push info; a different email gives a different hash and
            // moves on to the unsubscribe path.
            val oldHashCode = originalPushInfo.loginTokenHashCode

            // all fine if the hash code is the same
            if (hashCode == oldHashCode) {
                return Single.just(originalPushInfo)
            }

            // no need to unsubscribe when there is no subId
            if (!originalPushInfo.hasSubscribeId()) {
                // On the unsubscribe path, subscribeId is cleared and the current subscribeId is
                // moved into unSubscribeId before unsubscribe is called with the push service.
                return Single.just(originalPushInfo)
            }

            // unsubscribe has the purpose to get a new subId and pass that in the login call
            return originalPushInfo.copy(subscribeId = null, unSubscribeId = pushInfo.subscribeId)
                .unsubscribe(actions.pushService)
                .map { withUnsubscribedPush(it) }
        }


        // withUnsubscribedPush - Saves the newly unsubscribed push info to the
        // DeviceTokenPushService and passes it on without changing the stream.
        private fun withUnsubscribedPush(unsubscribedPushInfo: PushInfo): PushInfo {
            // Writing the unsubscribed info back as the service state means a later syncPushInfo
            // call reads it instead of the old subscription.
            return DeviceTokenPushService.updateState {
                unsubscribedPushInfo
            }
        }
    }
}
