/*
 * Drives the store-id login screen from LoginButtonState. Each edit of the id goes to the view
 * model, and the button sends the current text to login. States enable or disable the button, show
 * an error on failure, or open the retail home and close this screen on success.
 */
package com.norvino.beneficiary.retail.login

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.login.LoginButtonState
import app.login.RetailLoginViewModel
import app.navigation4.RetailHomeLauncher
import com.google.android.material.textfield.TextInputLayout
import com.norvino.beneficiary.R
import com.norvino.beneficiary.common_ui.base.BaseStateViewBindingActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Login of the in-store (retail) mode: the shop assistant types the store id, which is looked up
 * among the retailers; a known store opens the retail home.
 */
internal class RetailLoginActivity :
    BaseStateViewBindingActivity<View, RetailLoginViewModel, LoginButtonState>() {

    override val viewModel: RetailLoginViewModel by viewModel()
    /**
     * Inflated with no parent on first read; the views below are all looked up inside this one
     * layout.
     */
    override val layoutView: View by lazy { layoutInflater.inflate(R.layout.activity_retail_login, null) }

    private val inputLayout by lazy { layoutView.findViewById<TextInputLayout>(R.id.retail_login_input_layout_id) }
    private val input by lazy { layoutView.findViewById<EditText>(R.id.retail_login_input_id) }
    private val loginButton by lazy { layoutView.findViewById<Button>(R.id.retail_login_button) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The button starts disabled and is enabled only by an EnableLoginButton state or by a
        // failure.
        loginButton.isEnabled = false
        // Every text change is reported to the view model; a null editable is sent as an empty
        // string.
        input.doAfterTextChanged { viewModel.onRetailerIdChanged(it?.toString().orEmpty()) }
        loginButton.setOnClickListener { viewModel.login(input.text.toString()) }
    }

    override fun renderState(state: LoginButtonState) {
        when (state) {
            is LoginButtonState.EnableLoginButton -> {
                // A new enablement state also clears any earlier failure message.
                inputLayout.error = null
                loginButton.isEnabled = state.value
            }
            // The button is disabled while the login runs, which blocks a second tap.
            LoginButtonState.Loading -> loginButton.isEnabled = false
            LoginButtonState.Success -> {
                RetailHomeLauncher(this).navigate()
                // Finishing after navigation keeps the login screen out of the back stack.
                finish()
            }
            LoginButtonState.Failure -> {
                // On failure the error text comes from the retail_assistant_store_id_placeholder
                // string, and the button is enabled again so the user can retry.
                inputLayout.error = getString(R.string.retail_assistant_store_id_placeholder)
                loginButton.isEnabled = true
            }
        }
    }
}
