/*
 * Checks the proto DataStore of stored customer details that the app's Koin module provides. A
 * fresh store reads an empty email. Each updateData call builds on the message it is given, so
 * fields a later update leaves alone survive it. ProtoSerializer must report bytes it can't parse
 * as CorruptionException. Koin is started inside the first test and stopped after every test, so
 * any test that needs the graph has to start it itself.
 */
package app.datastore

import android.app.Application
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import base.BaseModules
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import proto.Address
import proto.StoredCustomerDetails

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomerDetailsDataStoreTest {

    @After
    fun tearDown() {
        // Stops the global Koin context after every test, so a later startKoin in the same process
        // doesn't fail on a context that is already started.
        stopKoin()
    }

    @Test
    fun customerDetailsAreKeptBetweenCheckouts() = runBlocking {
        val store = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(BaseModules.module)
        }.koin.get<DataStore<StoredCustomerDetails>>()
        // A proto3 string field that was never set reads as empty, so an empty email shows that
        // nothing was stored yet.
        assertEquals("", store.data.first().email)

        // updateData receives the current message, and toBuilder keeps every field the lambda
        // doesn't set.
        store.updateData {
            it.toBuilder()
                .setEmail("ann@example.com")
                .setShippingFormInfo(Address.newBuilder().setFirstName("Ann").setCity("Paris").setCountry("fr-FR"))
                .setNewsletter(true)
                .setShippingIsSameAddress(true)
                .build()
        }
        // a later checkout changes one field; the others are kept
        store.updateData { it.toBuilder().setNewsletter(false).build() }

        val saved = store.data.first()
        assertEquals("ann@example.com", saved.email)
        assertEquals("Paris", saved.shippingFormInfo.city)
        assertEquals("fr-FR", saved.shippingFormInfo.country)
        // Billing was never set, so hasBillingFormInfo stays false through both rewrites, while
        // the other fields read back as the two updates left them.
        assertFalse(saved.hasBillingFormInfo())
        assertFalse(saved.newsletter)
        assertTrue(saved.shippingIsSameAddress)
    }

    @Test(expected = CorruptionException::class)
    fun unreadableFileIsReportedAsCorrupt() {
        // readFrom is a suspend function, so it runs inside runBlocking. The expected annotation
        // passes only if CorruptionException escapes while these three bytes are read.
        runBlocking { ProtoSerializer.readFrom(byteArrayOf(0x0a, 0x7f, 0x01).inputStream()) }
    }
}
