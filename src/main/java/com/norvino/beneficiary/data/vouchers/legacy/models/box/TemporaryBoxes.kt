/*
 * Pairs an optional bundle product with a list of boxes, both empty by default.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.box

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

data class TemporaryBoxes(
        val bundleProduct: LocalProductDetails? = null,
        val listOfBoxes: List<Box> = emptyList())
