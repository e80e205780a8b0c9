package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import proto.StoredPreferences
import java.io.InputStream
import java.io.OutputStream

/** DataStore serializer for the stored proto message. */
object ProtoSerializer : Serializer<StoredPreferences> {
    /**
     * Returned by DataStore when no file exists yet.
     */
    override val defaultValue: StoredPreferences = StoredPreferences.getDefaultInstance()

    override suspend fun readFrom(stream: InputStream): StoredPreferences {
        try {
            return StoredPreferences.parseFrom(stream)
        } catch (e: InvalidProtocolBufferException) {
            // Wrapping the parse error as CorruptionException lets DataStore treat the file as
            // corrupt instead of failing with a raw protobuf error.
            throw CorruptionException("Cannot read proto.", e)
        }
    }

    override suspend fun writeTo(value: StoredPreferences, stream: OutputStream) {
        value.writeTo(stream)
    }
}
