/*
 * Looks up a CustomerDetailsViewModel from the caller's Koin container each time it is invoked,
 * passing the optional qualifier and parameters.
 */
package com.norvino.beneficiary.feature.checkout.customerDetails

import android.content.ComponentCallbacks
import app.customerdetails.CustomerDetailsViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KoinServiceProvider(
  private val caller: ComponentCallbacks,
  private val _qualifier: Qualifier?,
  private val _parameters: ParametersDefinition?
) : Function0<CustomerDetailsViewModel> {

  /**
   * Every call does a new Koin get. Whether that yields a new or shared instance depends on the
   * Koin definition.
   */
  override fun invoke(): CustomerDetailsViewModel {
    return caller.getKoin().get(CustomerDetailsViewModel::class, _qualifier, _parameters)
  }
}
