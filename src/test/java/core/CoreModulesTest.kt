package core

import android.app.Application
import android.os.Looper
import io.reactivex.Single
import org.robolectric.Shadows.shadowOf
import app.beneficiary.api.BeneficiaryRepository
import com.norvino.beneficiary.api.model.BeneficiaryAuthenticate
import com.norvino.beneficiary.api.model.BeneficiaryCreateAccount
import com.norvino.beneficiary.standin.BackendStandIn
import common.CommonModule
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import okhttp3.OkHttpClient
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import service.ServiceModules
import tracking3.SubscriptionApi

/** Sign-in and the push subscription, through the definitions of CoreModules over the API clients of ServiceModules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreModulesTest {

    @Before
    fun start() {
        BackendStandIn.start()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // Plain OkHttpClients in place of the ones with the user-agent interceptor, whose remote config module
            // this test doesn't start.
            modules(CommonModule.module, ServiceModules.module, CoreModules.module, module {
                single { OkHttpClient() }
                single(named("signIn")) { OkHttpClient() }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        BackendStandIn.stop()
    }

    @Test
    fun signInThenSubscribeToPush() {
        val koin = GlobalContext.get()
        val accounts = koin.get<BeneficiaryRepository>()
        // The account is created and blocked on before authenticate is called with the same e-mail
        // and password.
        accounts.createAccount(BeneficiaryCreateAccount("eva@example.com", "secret-pw", "brand", "IT", true), "n-1")
            .blockingGet()
        val token = accounts.authenticate(BeneficiaryAuthenticate("eva@example.com", "secret-pw", "brand", "IT"), "n-2")
            .blockingGet()
        // A blank token would mean authentication gave nothing usable.
        assertTrue(token.token.isNotBlank())

        val push = koin.get<SubscriptionApi>()
        // Two different devices must get non-blank ids that differ from each other.
        val first = awaitOnMainLooper(push.subscribe("device-1", 0L))
        val second = awaitOnMainLooper(push.subscribe("device-2", 0L))
        assertTrue(first.isNotBlank())
        assertNotEquals(first, second)
        // Unsubscribes the first id; awaiting it fails the test if the call errors.
        awaitOnMainLooper(push.unsubscribe(first, 0L))
    }

    /** The push client delivers on the main thread, which only runs when this test idles its looper. */
    private fun <T : Any> awaitOnMainLooper(single: Single<T>): T {
        // test() subscribes at once and records every value and error.
        val observer = single.test()
        // A 10 000 ms deadline; each round idles the main looper and then sleeps 10 ms, so the
        // loop runs at most about 1000 rounds.
        val deadline = System.currentTimeMillis() + 10_000
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If the deadline passes with no value and no error, assertNoErrors passes, but single()
        // throws because the list of values is empty.
        observer.assertNoErrors()
        return observer.values().single()
    }
}
