/*
 * Keeps the signed-in user split across the database user table, secret storage and the legacy
 * store's state, and lets callers observe it. The email in secret storage is the key: saveUser and
 * saveUserCredentials both write it, and getUser finds the row by it. Every save or clear bumps
 * one shared counter, and observeUser turns each bump into a fresh getUser read.
 */
package app.flow

import android.webkit.CookieManager
import app.redux.ReduxStore
import app.security.SecretStorage
import app.user.User
import app.user.UserCredentials
import app.user.UserRepository
import app.user.mapping.toUserEntity
import app.user.mapping.toUserProfile
import app.util.Logger
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The signed-in user: the profile in the database's user table, the credentials in [SecretStorage]
 * under the same email, the session flags (retail mode, recovered authentication, push code) from the
 * legacy store's authentication state while it is about the same email. Clearing also drops the
 * legacy credentials and retail id of the secured preferences and the web cookies.
 */
class UserRepositoryImpl(
    private val roomProvider: BeneficiaryDatabase,
    private val secretStorage: SecretStorage,
    private val reduxStore: ReduxStore,
    private val preferenceStore: SecuredPreferenceStore,
    private val cookieManager: CookieManager,
    private val log: Logger,
) : UserRepository {

    /**
     * A getter with no backing field, so the DAO is asked from the database on every use.
     */
    private val userDao get() = roomProvider.userDao()

    /** Bumped on every change, so observers read the user again. */
    private val changes = MutableStateFlow(0)

    /**
     * Each counter value maps to one getUser call; a new collector gets the current value at once,
     * and quick successive bumps may be merged into a single read.
     */
    override fun observeUser(): Flow<User?> = changes.map { getUser() }

    /**
     * Any one of the three missing gives null; saveUser alone is not enough, as it stores only the
     * email.
     */
    override suspend fun getUserCredentials(): UserCredentials? {
        val email = secretStorage.getString(KEY_EMAIL) ?: return null
        val password = secretStorage.getString(KEY_PASSWORD) ?: return null
        val token = secretStorage.getString(KEY_TOKEN) ?: return null
        return UserCredentials(email, password, token)
    }

    /**
     * The counter is bumped last, so observers re-read only after every store has been cleared.
     */
    override suspend fun clearUser() {
        userDao.deleteAll()
        secretStorage.clear()
        preferenceStore.edit()
            .remove(AuthenticationInfo.AUTHENTICATION_INFO)
            .remove(KEY_RETAIL_ID)
            .commit()
        // With a null callback, nothing reports when the asynchronous removal finishes.
        cookieManager.removeAllCookies(null)
        changes.value++
        log.logInfo(TAG, "user cleared")
    }

    /**
     * Saving a user with another email also switches which row getUser reads.
     */
    override suspend fun saveUser(user: User) {
        userDao.upsert(user.toUserEntity())
        secretStorage.putString(KEY_EMAIL, user.email)
        changes.value++
    }

    override suspend fun saveUserCredentials(credentials: UserCredentials) {
        secretStorage.putString(KEY_EMAIL, credentials.email)
        secretStorage.putString(KEY_PASSWORD, credentials.password)
        secretStorage.putString(KEY_TOKEN, credentials.token)
        changes.value++
    }

    override suspend fun getUser(): User? {
        val email = secretStorage.getString(KEY_EMAIL) ?: return null
        val user = userDao.findByEmail(email)?.toUserProfile() ?: return null
        val session = reduxStore.getState().authentication
        // Session flags are taken only when the emails match: a stored email A with a session
        // about email B returns the row exactly as saved.
        if (session.email != user.email) return user
        return user.copy(
            isRetailMode = session.isRetailMode,
            retailUrn = session.retailUrn,
            authenticationRecovered = session.authenticationRecovered,
            pushNotificationsRegistrationCode = session.pushNotificationsRegistrationCode
        )
    }

    /**
     * Reads the token alone, so it can be non-null while getUserCredentials returns null for a
     * missing email or password.
     */
    override suspend fun getToken(): String? = secretStorage.getString(KEY_TOKEN)

    companion object {
        private const val TAG = "UserRepository"
        private const val KEY_EMAIL = "user_email"
        private const val KEY_PASSWORD = "user_password"
        private const val KEY_TOKEN = "user_token"
        // the legacy retail id, as AuthenticationActions.logout clears it
        private const val KEY_RETAIL_ID = "retailId"
    }
}
