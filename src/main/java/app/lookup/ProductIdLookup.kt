package app.lookup

import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import cv.m_2

interface ProductIdLookup : IdLookup<ProductEntity> {
    /**
     * Adds a lookup by string code that returns whole ProductEntity objects rather than ids.
     */
    fun findByCodes(codes: List<String>): m_2<List<ProductEntity>>
}
