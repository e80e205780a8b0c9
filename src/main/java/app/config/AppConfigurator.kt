/*
 * Runs the app's startup setup in the constructor, in the order written: logging, the redux
 * handler, the process lifecycle observer, analytics setup, stored credentials and user data, the
 * application context holder, an authentication-end dispatch, the security provider and the RxJava
 * error handler. The API default authorization is set from stored credentials before the
 * authentication-end action is dispatched.
 */
package app.config

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.redux.ReduxStore
import app.util.Logger
import com.norvino.beneficiary.api.model.Token
import com.norvino.beneficiary.data.vouchers.legacy.models.box.UserData
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger as LoggingUtils
import com.norvino.beneficiary.legacy.configurators.utils.AppLifecycleListener
import com.norvino.beneficiary.legacy.configurators.utils.DefaultRxJavaErrorHandler
import appcontext.AppContextHolder
import environment.EnvironmentRelease
import locale.LanguageManager
import security.SecurityProviderInstaller
import tracking.AnalyticsTracker

class AppConfigurator(
    applicationContext: Context,
    appLifecycleListener: AppLifecycleListener,
    analyticsHelper: AnalyticsTracker,
    redux: ReduxStore,
    authenticationActions: AuthenticationActions,
    private val languageManager: LanguageManager,
    private val logger: Logger,
) {
    /**
     * lateinit and assigned only by initUtils, the last step of init, so reading it during the
     * earlier constructor steps would throw.
     */
    lateinit var utils: DefaultRxJavaErrorHandler

    init {
        LoggingUtils.initLogging(
            applicationContext,
            false,
            true,
            "release" == "qa"
        )

        redux.initHandler()
        /* manage lifecycle subscription */
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleListener)

        // Analytics setup happens only outside release builds.
        if (!EnvironmentRelease.isRelease()) {
            analyticsHelper.setup(null)
        }

        manageLocalUserData()

        /* Init application context */
        AppContextHolder.initialize(applicationContext)

        redux.dispatchActionCreator(authenticationActions.authenticationEnd())

        // If the security provider install fails, the error is logged and startup carries on; the
        // message falls back to an empty string when the exception has none.
        try {
            SecurityProviderInstaller.install(applicationContext)
        } catch (e: Exception) {
            logger.logWarning("Error", e.message ?: "")
        }

        initUtils()
    }

    private fun initUtils() {
        utils = DefaultRxJavaErrorHandler()
    }


    private fun manageLocalUserData() {
        logger.logWarning("NorvinoApplicationConfigurator", "manageLocalUserData")

        val userCredentials =
            com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo.retrieveUserCredentials()
        // With a token, the default authorization becomes "Bearer " followed by the token string;
        // without one, an empty string is passed.
        val token: Token? = userCredentials.token

        /* Init token if present */
        com.norvino.beneficiary.api.infrastructure.ApiClient.setDefaultAuthorization(
            if (token != null) "Bearer ${token.token}" else ""
        )
        // A missing email becomes an empty string, and that value is the key for every user data
        // lookup, delete and update below.
        val email =
            com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo.getLocalAuthenticationInfo().email?:""
        var userData = UserData.getLocalUserData(email, "")
        val codeLang = languageManager.getFullLanguageCode()
        logger.logWarning(
            "NorvinoApplicationConfigurator",
            "manageLocalUserData userData($userData)"
        )
        // Taken when stored data is missing, or has no boxes and no language. For example, empty
        // boxes with language "" take this branch, while empty boxes with language "en" go to
        // else.
        if ((userData?.boxes == null || userData?.boxes?.isEmpty() == true)
            && (userData?.language == null || userData?.language?.length == 0)
        ) {
            logger.logWarning(
                "NorvinoApplicationConfigurator",
                "manageLocalUserData language(${userData?.language}) or boxes(${userData?.boxes}) are empty"
            )
            // Builds user data in the newer format for the current full language code, then passes
            // the same email and code to checkAndUpdateBoxes.
            userData = UserData.getVersion2LocalUserData(
                email,
                codeLang,
            )
            userData.checkAndUpdateBoxes(email, codeLang)
        } else {
            logger.logWarning(
                "NorvinoApplicationConfigurator",
                "manageLocalUserData language(${userData.language})"
            )
            // Reaching here means the data has boxes or a language, so the entry read with an
            // empty second key is deleted and written again under the current language code.
            UserData.deleteUserData(email,"")
            UserData.updateUserData(
                email,
                codeLang,
                userData
            )
        }
    }
}
