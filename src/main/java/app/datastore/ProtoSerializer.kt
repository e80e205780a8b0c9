/*
 * Adapts the StoredCustomerDetails protobuf message to DataStore. The empty default instance is
 * what DataStore uses before anything is stored, reads parse the whole stream, and writes emit the
 * message's binary form.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException
import proto.StoredCustomerDetails
import java.io.InputStream
import java.io.OutputStream

/** DataStore serializer for the stored customer details (proto.StoredCustomerDetails). */
object ProtoSerializer : Serializer<StoredCustomerDetails> {
    override val defaultValue: StoredCustomerDetails = StoredCustomerDetails.getDefaultInstance()

    override suspend fun readFrom(stream: InputStream): StoredCustomerDetails {
        try {
            return StoredCustomerDetails.parseFrom(stream)
        } catch (e: InvalidProtocolBufferException) {
            // Rethrown as CorruptionException, the type DataStore recognises as unreadable stored
            // data.
            throw CorruptionException("Cannot read proto.", e)
        }
    }

    override suspend fun writeTo(value: StoredCustomerDetails, stream: OutputStream) {
        value.writeTo(stream)
    }
}
