/*
 * Exercises BeneficiaryRepository over a BeneficiaryApi built by hand against the base URL that
 * BackendStandIn returns, without the app's Koin graph. An account can sign in with its own
 * password but not with another, and a short password is refused. The repository returns Rx
 * singles read with blockingGet, whose failures arrive as ClientException; clientErrorOf turns
 * that exception into a value to check.
 */
package app.beneficiary.api

import api.interceptors.BeneficiaryApi
import app.util.Logger
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.model.BeneficiaryAuthenticate
import com.norvino.beneficiary.api.model.BeneficiaryCreateAccount
import com.norvino.beneficiary.standin.BackendStandIn
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

/** Account creation and sign-in through the repository, against the backend stand-in. */
class BeneficiaryRepositoryTest {

    /**
     * Rebuilt before each test against the base URL from that test's backend start.
     */
    private lateinit var repository: BeneficiaryRepository

    /**
     * Drops every log call, so the client's logging needs nothing else.
     */
    private object QuietLogger : Logger {
        override fun logInfo(tag: String, message: String) {}
        override fun logWarning(tag: String, message: String) {}
        override fun logDebug(tag: String, message: String) {}
        override fun logErrorWithCause(tag: String, message: String, throwable: Throwable) {}
        override fun logThrowable(tag: String, throwable: Throwable) {}
    }

    @Before
    fun start() {
        val baseUrl = BackendStandIn.start()
        repository = BeneficiaryRepository(
            BeneficiaryApi(baseUrl, OkHttpClient(), Moshi.Builder().add(KotlinJsonAdapterFactory()).build(), QuietLogger)
        )
    }

    @After
    fun stop() = BackendStandIn.stop()

    /**
     * Returns the ClientException that block throws; any other exception passes through, and no
     * exception at all fails the test.
     */
    private fun clientErrorOf(block: () -> Unit): ClientException {
        try {
            block()
        } catch (error: ClientException) {
            return error
        }
        fail("a client error was expected")
        // fail always throws, so this line is never reached; it lets the function end without
        // returning a value.
        throw AssertionError()
    }

    @Test
    fun anAccountCanSignInWithItsPasswordOnly() {
        val created = repository
            .createAccount(BeneficiaryCreateAccount("ann@example.com", "secret-pw", "brand", "IT", false), "nonce-1")
            .blockingGet()
        assertTrue(created.token.isNotBlank())

        // Each call uses its own nonce string.
        val token = repository
            .authenticate(BeneficiaryAuthenticate("ann@example.com", "secret-pw", "brand", "IT"), "nonce-2")
            .blockingGet()
        assertTrue(token.token.isNotBlank())

        val wrong = clientErrorOf {
            repository.authenticate(BeneficiaryAuthenticate("ann@example.com", "other-pw", "brand", "IT"), "nonce-3")
                .blockingGet()
        }
        assertEquals(401, wrong.statusCode)
    }

    @Test
    fun aShortPasswordIsRefused() {
        val refused = clientErrorOf {
            // A five-character password is expected to be refused with 400.
            repository.createAccount(BeneficiaryCreateAccount("bob@example.com", "short", "brand", "IT", false), "nonce-1")
                .blockingGet()
        }
        assertEquals(400, refused.statusCode)
    }
}
