package app.products.data

import app.db.DaoRepository
import app.lookup.ProductIdLookup
import app.lookup.UserIdLookup
import app.lookup.VoucherIdLookup
import app.rx.subscribeOnIo
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import com.norvino.beneficiary.data.vouchers.persistency.VoucherEntity
import io.reactivex.Single

/**
 * Reads and writes go through three DAOs of the one database, each seen through a narrower lookup
 * interface; the base class is built on storeDao.
 */
class VoucherProductRepository(private val database: BeneficiaryDatabase) :
    DaoRepository<VoucherEntity>(database.storeDao()), ProductRepository {

    private val voucherDao: VoucherIdLookup = database.storeDao()
    private val productDao: ProductIdLookup = database.shoppingCartDao()
    private val auxiliaryDao: UserIdLookup = database.productDao()


    /**
     * Runs the code lookup on the IO scheduler, so callers get the list without blocking the
     * calling thread.
     */
    override fun findProductsByIds(listOfIds: List<String>) = productDao
            .findByCodes(listOfIds)
            .subscribeOnIo()

    /**
     * productDao.findIds is the product DAO's insert (INSERT OR REPLACE in one transaction): it
     * writes the given products and returns their row ids; it is subscribed on IO.
     */
    override fun insertProducts(products: List<ProductEntity>): Single<List<Long>> {
        return productDao.findIds(products)
                .subscribeOnIo()
    }

    companion object
}
