/*
 * Shows a dialog that asks the user to confirm account deletion by emailing a recipient address
 * taken from string resources. initViews wires the close and send buttons, puts the address into
 * the HTML body text, and builds a footer whose trailing link text is styled. Send opens a mailto
 * intent with an encoded subject and body. If starting it throws, the address is copied to the
 * clipboard with a toast and the error is logged. The address is resolved once and reused by the
 * body, the intent and the clipboard fallback.
 */
package com.norvino.beneficiary.settings.home.deleteAccount

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope

import app.resources.Color2
import app.resources7.StringResources
import app.util.replacePlaceholderIgnoreCase

import com.norvino.beneficiary.common_ui.base.BaseDialogFragment
import com.norvino.beneficiary.common_ui.utils.bindCoroutineClick
import com.norvino.beneficiary.common_ui.utils.runIfActivityAlive

import androidx.core.text.parseAsHtml

import databinding.ConfirmAccountDeleteBinding

internal class ConfirmAccountDeleteFragment : BaseDialogFragment() {

    private lateinit var binding: ConfirmAccountDeleteBinding
    /**
     * Lazy because getString needs an attached context. The first read happens in bindBodyText
     * during initViews, not at construction.
     */
    private val emailLazy: Lazy<String> = lazy { getString(StringResources.delete_account_email_recipient) }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ConfirmAccountDeleteBinding.inflate(inflater, container, false)
        // Clears the default dialog window background so only the inflated layout's own background
        // is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun initViews() {
        bindActionButtons()
        bindBodyText()
        bindFooterLink()
    }

    private fun bindActionButtons() {
        binding.close.bindCoroutineClick(viewLifecycleOwner.lifecycleScope) { dismiss() }
        binding.send.bindCoroutineClick(viewLifecycleOwner.lifecycleScope) { launchMailApp() }
    }

    private fun bindBodyText() {
        val bodyText = getString(StringResources.delete_account_modal_body)
        // The placeholder in the template is swapped for the address before the HTML is parsed, so
        // the address is rendered with the template's markup. Mode 0 is the legacy HTML mode.
        binding.body.text = bodyText.replacePlaceholderIgnoreCase(
            key = "delete_account_email_recipient",
            value = fetchEmail()
        ).parseAsHtml(0)
    }

    private fun bindFooterLink() {
        val footerText = getString(StringResources.delete_account_modal_footer)
        val footerLinkText = getString(StringResources.delete_account_modal_footer_link)

        val spannableString = SpannableString("$footerText $footerLinkText")
        val clickableSpan = createLinkSpan()

        // The range starts at footerText.length + 1 to skip the joining space. For example, a
        // 10-character footer puts the link at index 11 through the end.
        spannableString.setSpan(
            clickableSpan,
            footerText.length + 1,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Colours the same range as the clickable span, so only the link text takes the primary
        // colour.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), Color2.colorPrimary)),
            footerText.length + 1,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.footer.apply {
            text = spannableString
            // Without LinkMovementMethod a ClickableSpan gets no taps. The transparent highlight
            // stops a coloured flash when the link is touched.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    private fun launchMailApp() {
        try {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO with a mailto URI limits handlers to email apps. Uri.encode
                // escapes spaces and ampersands so the subject and body don't break the query.
                data = "mailto:${fetchEmail()}?subject=${Uri.encode(getString(StringResources.delete_account_email_subject))}&body=${Uri.encode(getString(StringResources.delete_account_email_message))}".toUri()

            }
            startActivity(intent)
        } catch (ex: Exception) {
            copyEmailToClipboard()
            getDependency().logErrorWithCause("CONFIRM_ACCOUNT_DELETE", ex.message.orEmpty(), ex)
        }
    }

    private fun createLinkSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(view: View) {
                // The span only styles the link text; clicking it does nothing.
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Drops the default link underline, so only the ForegroundColorSpan colour marks
                // the link.
                ds.isUnderlineText = false
            }
        }
    }

    private fun copyEmailToClipboard() {
        runIfActivityAlive {
            val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
            val clip = ClipData.newPlainText("sbx_dpo_email", fetchEmail())
            // If the clipboard service is null, nothing is copied but the toast is still shown.
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(this, getString(StringResources.delete_account_copy_email), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun fetchEmail(): String = emailLazy.value

    companion object
}
