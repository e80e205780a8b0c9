/*
 * Tests how the app's OkHttp client handles 401 through the global Koin graph once the backend's
 * tokens have expired. Either the stored credentials get a new token and the call succeeds, or the
 * call fails with 401 and the user is signed out. signInStoring saves the user and the credentials
 * in UserRepository, and the stored password decides which path runs. setUp replaces the graph's
 * LoadingCallback, so each hideLoading call is counted in loginShown.
 */
package api.interceptors

import app.user.User
import app.user.UserCredentials
import app.user.UserRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.signIn
import com.norvino.beneficiary.standin.BackendStandIn
import contracts.LoadingCallback
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * The 401 path of the app's OkHttp client (UnauthorizedInterceptor, as ServiceModules adds it): an expired token is
 * renewed with the stored credentials and the call retried; a refused renewal signs the user out.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    private val koin get() = GlobalContext.get()
    private val users get() = koin.get<UserRepository>()
    /**
     * Counts hideLoading calls; the sign-out path must make exactly one.
     */
    private var loginShown = 0

    @Before
    fun setUp() {
        BackendStandIn.start()
        // Registered as a factory, so each lookup builds a new callback, and all of them share
        // this test's counter.
        loadKoinModules(module { factory<LoadingCallback> { object : LoadingCallback { override fun hideLoading() { loginShown++ } } } })
    }

    @After
    fun tearDown() {
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    /** An account at the backend, signed in with [storedPassword] kept as the user's credentials. */
    private fun signInStoring(storedPassword: String): String {
        // Gives back the account's email and its current token.
        val (email, token) = signIn("leo")
        runBlocking {
            users.saveUser(User(email))
            users.saveUserCredentials(UserCredentials(email, storedPassword, token))
        }
        return token
    }

    @Test
    fun expiredTokenIsRenewedAndTheCallRetried() {
        // The stored password matches the account, so renewal can succeed.
        val first = signInStoring("s3cret-pass")
        BackendStandIn.expireTokens()

        val vouchers = koin.get<AccountRepository>().getRegisteredVouchers("it", 0, 10)

        assertEquals(0, vouchers.paging.totalCount)
        // The stored token has changed, which shows that renewal ran and saved the new one.
        assertNotEquals(first, runBlocking { users.getUserCredentials() }!!.token)
    }

    @Test
    fun refusedRenewalSignsTheUserOut() {
        // A stored password the backend will refuse, so renewal fails.
        signInStoring("changed-elsewhere")
        BackendStandIn.expireTokens()
        try {
            koin.get<AccountRepository>().getRegisteredVouchers("it", 0, 10)
            fail("the call must fail when the token can't be renewed")
        } catch (e: ClientException) {
            assertEquals(401, e.statusCode)
        }
        // Sign-out leaves no stored user.
        assertNull(runBlocking { users.getUser() })
        assertEquals(1, loginShown)
    }

    @Test
    fun renewalThatCantAttestTheDeviceSignsTheUserOut() {
        signInStoring("s3cret-pass")
        BackendStandIn.expireTokens()
        // attestation on, on a device without Play services
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("attestationServiceToggle" to "true"))
        try {
            koin.get<AccountRepository>().getRegisteredVouchers("it", 0, 10)
            fail("the call must fail when the device can't be attested")
        } catch (e: ClientException) {
            assertEquals(401, e.statusCode)
        }
        // The attestation failure ends in the same sign-out as a refused password.
        assertNull(runBlocking { users.getUser() })
    }
}
