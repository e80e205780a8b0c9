/*
 * Opens a price breakdown fragment and a source box info bottom sheet through one FragmentManager.
 * Each uses a tag built from the constructor's prefix, so screens that use different prefixes do
 * not find each other's fragments.
 */
package app.vouchers.ui

import androidx.fragment.app.FragmentManager
import com.norvino.beneficiary.R.anim as AnimResources
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.fragments.PriceBreakdownFragment
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownFragmentParameters
import com.norvino.beneficiary.vouchers.legacy.views.widget.sourcebox.SourceBoxInfoBottomSheet
import com.norvino.beneficiary.vouchers.legacy.views.widget.sourcebox.SourceBoxInfoBottomSheetParameters

class PriceBreakdownController(private val tag: String, private val supportFragmentManager: FragmentManager) {

  /**
   * This tag is how a breakdown already in the manager is found again.
   */
  private val priceBreakdownTag = "$tag.PriceBreakdownFragment"
  private val sourceBoxTag = "$tag.SourceBoxInfoFragment"

  /**
   * Holds the last sheet shown until clear() drops it.
   */
  private var sourceBoxSheet: SourceBoxInfoBottomSheet? = null
  private var sourceBoxParameters: SourceBoxInfoBottomSheetParameters? = null

  fun clear() {
    sourceBoxSheet = null
    sourceBoxParameters = null
  }

  fun showPriceBreakdown(id: Int, priceBreakdownFragmentParameters: PriceBreakdownFragmentParameters) {
    // If a fragment with the tag exists it is reused, and the new parameters are ignored.
    val fragment = supportFragmentManager.findFragmentByTag(priceBreakdownTag)
        ?: PriceBreakdownFragment.create(priceBreakdownFragmentParameters)

    // Adding only when not yet added avoids a second add of the same fragment instance.
    if (!fragment.isAdded) {
      val transaction = supportFragmentManager.beginTransaction()
      // Sets the enter, exit, pop-enter and pop-exit animations in that order.
      transaction.setCustomAnimations(AnimResources.slide_up, AnimResources.slide_out, AnimResources.slide_up, AnimResources.slide_out)
      // The back stack entry lets Back reverse this add.
      transaction.add(id, fragment, priceBreakdownTag).addToBackStack(null).commit()
    }
  }

  fun showSourceBoxInfo(parameters: SourceBoxInfoBottomSheetParameters) {
    // The stored sheet is reused only when the parameters compare equal with ==.
    val sourceBoxSheet =
        if (parameters == sourceBoxParameters) sourceBoxSheet
        else SourceBoxInfoBottomSheet.newInstance(parameters)

    this.sourceBoxSheet = sourceBoxSheet
    sourceBoxSheet?.show(supportFragmentManager, sourceBoxTag)
  }
}
