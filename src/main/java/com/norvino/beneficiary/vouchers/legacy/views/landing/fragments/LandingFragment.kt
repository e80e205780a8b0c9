/*
 * Base for the landing content fragments. It inflates the non-stay layout, reads
 * LandingFragmentParameters from the arguments under PARAMETERS_KEY, and offers helpers that fill
 * the box name and image into that layout. The arguments must be set, as newInstance does, before
 * requireParameters is called, and the helpers need the view to exist.
 */
package com.norvino.beneficiary.vouchers.legacy.views.landing.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norvino.beneficiary.R
import com.bumptech.glide.request.RequestOptions
import com.norvino.beneficiary.common_ui.utils.ImageLoader
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.BaseNorvinoViewModelFragment
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingFragmentParameters
import landing.BaseLandingFragmentViewModel

abstract class LandingFragment<T : BaseLandingFragmentViewModel> : BaseNorvinoViewModelFragment<T>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.landing_fragment_non_stay_layout, container, false)
    }

    /**
     * Throws a plain Exception when the arguments are absent or lack the parcelable under
     * PARAMETERS_KEY.
     */
    protected fun requireParameters(): LandingFragmentParameters {
        return arguments?.getParcelable<LandingFragmentParameters>(PARAMETERS_KEY)
            ?: throw Exception("Missing $TAG arguments exception")
    }

    /**
     * A null name leaves the current text unchanged.
     */
    protected fun setBoxName(name: String?) {
        name?.apply { requireView().findViewById<TextView>(R.id.landing_fragment_box_name).text = this }
    }

    /**
     * A null URL skips loading entirely. Otherwise the box placeholder is shown while the image
     * loads and also if loading fails.
     */
    protected fun loadBoxImage(imageUrl: String?) {
        imageUrl?.apply {
            val glideOptions = RequestOptions()
                .placeholder(R.drawable.ic_box_placeholder)
                .error(R.drawable.ic_box_placeholder)
            Logger.logWarning(TAG, "box_details_image $imageUrl")
            ImageLoader.loadUrlDefault(this, requireView().findViewById(R.id.landing_fragment_box_image), glideOptions)
        }
    }

    companion object {
        private const val TAG = "LandingFragment"

        internal const val PARAMETERS_KEY = "$TAG.PARAMETERS"
    }
}
