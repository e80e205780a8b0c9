/*
 * Narrows the id lookup to ProductEntity and adds a query that returns products for a list of
 * string codes.
 */
package app.lookup

import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import io.reactivex.Single

interface ProductIdLookup : IdLookup<ProductEntity> {
    fun findByCodes(codes: List<String>): Single<List<ProductEntity>>
}
