/*
 * Untitled dialog that shows the loading layout with an optional message. newInstance stores the
 * message and cancel flag in the arguments bundle, onCreate reads them back, and onViewCreated
 * sets the text when a message exists.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import app.resources.LayoutResources
import app.resources.ResourceIds

internal class LoadingDialogFragment : DialogFragment() {
    private var message: String? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from arguments, which the framework keeps when it recreates the fragment, so a
        // restored dialog keeps the same message and cancel setting.
        message = arguments?.getString("ARG_MESSAGE")
        // Defaults to cancelable both when the key is missing and when there are no arguments at
        // all.
        isCancelable = arguments?.getBoolean("ARG_CANCELABLE", true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when the fragment is not attached to a context.
        val context = context ?: return null
        return LayoutInflater.from(context).inflate(LayoutResources.loading_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null message the message view is left as the layout inflated it.
        message?.let {
            with(view.findViewById<View>(ResourceIds.message) as TextView) {
                setGoneUnless(true)
                text = it
            }
        }
    }

    companion object {
        fun newInstance(message: String? = null, cancelable: Boolean = true) = LoadingDialogFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_MESSAGE", message)
                putBoolean("ARG_CANCELABLE", cancelable)
            }
        }
    }
}
