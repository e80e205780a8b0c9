package com.norvino.beneficiary.data.local

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** A box's universe, written and read back through Java serialization, as its Serializable type allows. */
class LocalUniverseTest {

    @Test
    fun aUniverseComesBackFromJavaSerializationAsItWas() {
        val universe = LocalUniverse(UniverseCode.STAY, "Soggiorni")
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(universe) } }.toByteArray()

        assertEquals(universe, ObjectInputStream(bytes.inputStream()).use { it.readObject() })
    }
}
