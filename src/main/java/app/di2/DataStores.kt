/*
 * Declares the app's DataStore instances as Context extension properties: one preferences store
 * and one proto store.
 */
package app.di2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.datastore.ProtoSerializer
import proto.StoredCustomerDetails

/**
 * The delegate holds one instance per process for this file name, so every Context reaches the
 * same store.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore("data-preferences")

// Proto-backed store for the customer's details.
val Context.customerDetailsDataStore: DataStore<StoredCustomerDetails> by dataStore(
    "customer_details.pb",
    ProtoSerializer,
)
