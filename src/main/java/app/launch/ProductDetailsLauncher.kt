/*
 * Opens ProductDetailsActivity through ClassNavigator, forwarding the caller's context and bundle
 * unchanged, with no extras added here.
 */
package app.launch

import android.content.Context
import android.os.Bundle
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.features.buyer.productDetails.ProductDetailsActivity

class ProductDetailsLauncher(context: Context, bundle: Bundle) :
    ClassNavigator<ProductDetailsActivity>(ProductDetailsActivity::class.java, context, bundle)
