package com.norvino.beneficiary

import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.norvino.beneficiary.standin.BackendStandIn

/**
 * The application Robolectric runs in the tests (it takes Test<the manifest's application> when there is one):
 * NorvinoApplication, with the backend stand-in's address set before the app starts and makes its API clients, as a
 * device's environment base URL is; the stand-in a test starts later keeps that address. The process lifecycle outlives
 * each test's application: it gets a fresh registry, so the listeners of earlier tests' applications aren't called.
 */
class TestNorvinoApplication : NorvinoApplication() {
    override fun onCreate() {
        if (System.getProperty(BackendStandIn.BASE_URL_PROPERTY) == null) {
            BackendStandIn.start()
            BackendStandIn.stop()
        }
        val process = ProcessLifecycleOwner.get()
        // mRegistry is private, so reflection sets it. The process lifecycle owner is a single
        // object shared by every test in the JVM.
        ProcessLifecycleOwner::class.java.getDeclaredField("mRegistry").apply { isAccessible = true }
            .set(process, LifecycleRegistry(process))
        // Runs after both steps, so the app starts with the address and with an empty registry.
        super.onCreate()
    }
}
