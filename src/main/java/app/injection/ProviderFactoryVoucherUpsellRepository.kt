/*
 * Keeps only the scope and lookup arguments, never a repository; each invoke asks the scope again,
 * so a missing definition fails only when called, and whether calls share one repository depends
 * on the scope.
 */
package app.injection

import app.boxes2.VoucherUpsellRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves a VoucherUpsellRepository from the Koin scope on every call; the qualifier and
 * parameters are passed through unchanged.
 */
class ProviderFactoryVoucherUpsellRepository(
  private val scope: Scope,
  private val `$qualifier`: Qualifier?,
  private val `$parameters`: ParametersDefinition?,
) : () -> VoucherUpsellRepository {
  public override fun invoke(): VoucherUpsellRepository = scope.get(VoucherUpsellRepository::class,
      `$qualifier`, `$parameters`)
}
