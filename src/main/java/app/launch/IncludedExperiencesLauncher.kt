/*
 * Opens IncludedExperiencesActivity through ClassNavigator, passing the caller's context and
 * bundle on unchanged and adding no extras of its own.
 */
package app.launch

import android.content.Context
import android.os.Bundle
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.features.buyer.productDetails.includedExperiences.IncludedExperiencesActivity

class IncludedExperiencesLauncher(context: Context, bundle: Bundle) :
    ClassNavigator<IncludedExperiencesActivity>(IncludedExperiencesActivity::class.java, context, bundle)
