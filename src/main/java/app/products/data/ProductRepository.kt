/*
 * Declares RxJava Single-based lookup of product entities by id list, and a batch insert returning
 * Long values.
 */
package app.products.data

import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import io.reactivex.Single

interface ProductRepository {

    fun findProductsByIds(listOfIds: List<String>): Single<List<ProductEntity>>

    fun insertProducts(products: List<ProductEntity>): Single<List<Long>>
}
