package app.di2

import app.products.data.ProductRepository
import app.products.data.VoucherProductRepository
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase

/**
 * Definition of the ProductRepository interface implementation.
 */
internal object DatabaseRepositoryDefinition : Function2<n40.a_2, k40.a_2, ProductRepository> {
  /**
   * Resolves the single BeneficiaryDatabase from the scope; the cast throws if the scope yields
   * another type.
   */
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): ProductRepository =
      VoucherProductRepository(scope.e(BeneficiaryDatabase::class, null, null) as BeneficiaryDatabase)
}
