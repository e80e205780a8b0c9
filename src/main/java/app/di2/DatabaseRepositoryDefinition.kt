/*
 * Resolves ProductRepository to a VoucherProductRepository backed by the scope's
 * BeneficiaryDatabase.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.products.data.ProductRepository
import app.products.data.VoucherProductRepository
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase

/**
 * Definition of the ProductRepository interface implementation.
 */
internal object DatabaseRepositoryDefinition : Function2<Scope, ParametersHolder, ProductRepository> {
  /**
   * BeneficiaryDatabase is the only dependency here. The booking DAO and booking repository
   * definitions resolve that same binding.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): ProductRepository =
      VoucherProductRepository(scope.get(BeneficiaryDatabase::class, null, null) as BeneficiaryDatabase)
}
