/*
 * Registers a Koin module that builds the checkout navigators and view models, resolving each
 * constructor argument from the container by its type. The navigators are factory definitions, so
 * every request builds a new instance around the ActivityTracker that the container supplies. The
 * view models are declared with the Koin viewModel DSL, so they are created for Android view model
 * owners.
 */
package app.checkout

import android.app.Application
import app.checkout.navigation.CheckoutNavigator
import app.checkout.navigation.DialogNavigator
import app.checkout.navigation.OrderSuccessNavigator
import app.checkout.navigation.SheetNavigator
import app.customerdetails.CustomerDetailsViewModel
import app.di.Bounds
import app.lifecycle.ActivityTracker
import contracts.ProductCallback
import navigators.DialogNavigable
import navigators.SheetNavigable
import app.store.AppStore
import app.user.ObserveCurrentUserUseCase
import checkout.shipping.ShippingConfigViewModel
import checkout.summary2.SummaryViewModel
import customer.info.GetCustomerInfoUseCase
import customer.info.SaveCustomerInfoUseCase
import customer.info.ValidateCustomerInfoUseCase
import locale.CountriesByCodeUseCase
import locale.CountryListUseCase
import locale.LanguageManager
import org.koin.androidx.viewmodel.dsl.viewModel
import payment.PaymentUseCase
import payment.ValidatePromoCodeUseCase
import shipping.GetShippingConfigUseCase

object ViewModelModule {
	val module = org.koin.dsl.module {
		// Bound to the ProductCallback interface, so anything that asks for a ProductCallback
		// receives a CheckoutNavigator.
		factory<ProductCallback> { CheckoutNavigator(get<ActivityTracker>()) }

		factory<SheetNavigable> { SheetNavigator(get<ActivityTracker>()) }

		factory<DialogNavigable> { DialogNavigator(get<ActivityTracker>()) }

		factory { OrderSuccessNavigator(get<ActivityTracker>()) }

		// The untyped get() calls let Koin infer both AppStore arguments from the types of its
		// constructor parameters.
		viewModel { AppStore(get(), get()) }

		viewModel {
			// The fully qualified name keeps this SummaryViewModel apart from the imported
			// checkout.summary2 one that is registered below.
			checkout.summary.SummaryViewModel(
				get<Application>(),
				get<Bounds>()
			)
		}

		viewModel {
			CheckOutViewModel(
				get<Application>(),
				get<Bounds>(),
				get<GetCustomerInfoUseCase>(),
				get<SaveCustomerInfoUseCase>()
			)
		}

		viewModel {
			ShippingConfigViewModel(
				get<Application>(),
				get<Bounds>(),
				get<GetShippingConfigUseCase>()
			)
		}

		viewModel {
			CustomerDetailsViewModel(
				get<Application>(),
				get<Bounds>(),
				get<CountriesByCodeUseCase>(),
				get<ObserveCurrentUserUseCase>(),
				get<CountryListUseCase>(),
				get<ValidateCustomerInfoUseCase>(),
				get<LanguageManager>()
			)
		}

		viewModel {
			SummaryViewModel(
				get<Application>(),
				get<Bounds>(),
				get<PaymentUseCase>(),
				get<ValidatePromoCodeUseCase>(),
				get<LanguageManager>()
			)
		}
	}
}
