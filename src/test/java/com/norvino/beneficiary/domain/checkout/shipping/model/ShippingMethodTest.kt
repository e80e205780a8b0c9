package com.norvino.beneficiary.domain.checkout.shipping.model

import com.norvino.beneficiary.domain.model.Price
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

/** A shipping method as a key: methods equal by title, subtitle and icon are one key whatever their options. */
class ShippingMethodTest {

    @Test
    fun equalMethodsWithOtherOptionsAreOneKey() {
        val option = ShippingOption("Courier", "DHL", "STD", Price(BigDecimal("4.50"), "EUR"), "2-3 days", true, BigDecimal.ZERO, false, BigDecimal.ZERO)
        val loaded = ShippingMethod("Home delivery", "To your door", ShippingIconType.TRUCK, listOf(option), false)
        val reloaded = loaded.copy(items = emptyList())

        assertEquals(1, hashSetOf(loaded, reloaded).size)
    }
}
