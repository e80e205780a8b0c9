/*
 * Opens CheckOutActivity through ClassNavigator, giving it a fresh Bundle that holds the given
 * product under PRODUCT_KEY, stored with putWrappedParcelable.
 */
package checkout.nav

import android.content.Context
import android.os.Bundle
import app.extensions.putWrappedParcelable
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.core.dto.ProductDTO
import com.norvino.beneficiary.feature.checkout.CheckOutActivity

class CheckOutLauncher(
    context: Context,
    product: ProductDTO
) : ClassNavigator<CheckOutActivity>(
    CheckOutActivity::class.java,
    context,
    Bundle().also {
        it.putWrappedParcelable("PRODUCT_KEY", product)
    }
)
