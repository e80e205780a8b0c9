/*
 * Developer settings screen for choosing a backend environment, editing login credentials and
 * switching feature toggles. onCreate sets the layout, gets the EnvironmentViewModel, wires each
 * view to send user input into it, then observes its LiveData to write state back into the same
 * views. The toggle list reads and writes toggle states directly through the injected
 * FeatureToggleStore. Saving is handed to the view model, and a true loading value closes the
 * screen.
 */
package com.norvino.beneficiary.legacy.views.devsettings.activities

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.R

import binding.textChangesSkipInitial
import devtools.settings.EnvironmentViewModel
import app.featuretoggle.FeatureToggleStore
import kotlinx.android.synthetic.main.activity_dev_settings.*
import app.livedata.combine.distinctUntilChanged
import org.koin.android.ext.android.inject
import toggle.ToggleAdapter

class DevSettingsActivity : AppCompatActivity() {

    /**
     * Koin resolves the store lazily on first access, which happens only inside the adapter's read
     * and write lambdas.
     */
    private val settingsStore: FeatureToggleStore by inject()

    lateinit var viewModel: EnvironmentViewModel
    lateinit var firebaseToggleAdapter: ToggleAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_settings)
        viewModel = ViewModelProviders.of(this).get(EnvironmentViewModel::class.java)
        // initViews must run before bindObservers, because the remember-settings observer calls
        // firebaseToggleAdapter, a lateinit that would throw UninitializedPropertyAccessException
        // if it were still unset.
        initViews()
        bindObservers()
    }

    /**
     * onStop also runs after finish() from the loading observer, so leaving the screen that way
     * ends in the thrown exception as well.
     */
    override fun onStop() {
        super.onStop()
        // Crashes on purpose to force an app restart
        throw Exception("App Crash, forcing app restart...")
    }

    private fun initViews() {
        setupEndpointSpinner()
        populateCredentials()
        setupKeysList()
        bindSaveButtons()
    }

    private fun bindObservers() {
        viewModel.observeEnvironmentIndex().observe(this) {
            dev_endpoint_spinner.setSelection(it)
        }
        viewModel.observeLogin().distinctUntilChanged().observe(this) {
            // Only values flagged refresh overwrite the field, and clear followed by insert at 0
            // replaces its whole content.
            if (it.refresh) {
                dev_settings_editText_email.text.clear()
                dev_settings_editText_email.text.insert(0, it.text)
            }
        }
        viewModel.observePassword().distinctUntilChanged().observe(this) {
            if (it.refresh) {
                dev_settings_editText_password.text.clear()
                dev_settings_editText_password.text.insert(0, it.text)
            }
        }
        // A true value closes the screen. Any other value leaves it open.
        viewModel.observeLoading().observe(this) {
            if (it) {
                finish()
            }
        }
        viewModel.observeMessage().observe(this) {
            if (it != null) {
                showToast(this, it)
            }
        }
        viewModel.observeRememberSettings().observe(this) {
            dev_settings_cb_firebase.isChecked = it
            firebaseToggleAdapter.setEnabled(it)
            // The list dims to 0.2 alpha rather than hiding, so the keys stay readable while the
            // adapter is disabled.
            if (it) {
                dev_settings_keys.animate().alpha(1f).start()
            } else {
                dev_settings_keys.animate().alpha(0.2f).start()
            }
        }
        viewModel.observeAttestationBypass().observe(this) {
            dev_settings_cb_attestation.isChecked = it
        }
    }

    private fun setupEndpointSpinner() {
        // Spinner positions index environmentNames, so the position passed to selectEnvironment
        // and the index set by observeEnvironmentIndex refer to the same list.
        dev_endpoint_spinner.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            viewModel.environmentNames
        )
        dev_endpoint_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
                //Empty
            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                viewModel.selectEnvironment(position)
            }
        }
    }

    private fun populateCredentials() {
        val credentials = viewModel.getCredentials()

        // The stored credentials are set before subscribing, and textChangesSkipInitial drops the
        // value that is current at subscription. This keeps the prefilled text from being sent
        // back to the view model.
        dev_settings_editText_email.setText(credentials.email)
        viewModel.bindLoginStream(
            dev_settings_editText_email
                .textChangesSkipInitial()
                .map { EnvironmentViewModel.IOText(it.toString()) }
        )
        dev_settings_editText_password.setText(credentials.password)
        viewModel.bindPasswordStream(
            dev_settings_editText_password
                .textChangesSkipInitial()
                .map { EnvironmentViewModel.IOText(it.toString()) }
        )
    }

    private fun setupKeysList() {
        firebaseToggleAdapter = ToggleAdapter(
            viewModel.environments,
            viewModel.availableSettingNames,
            { key -> settingsStore.getToggleState(key) },
            { key, state -> settingsStore.setToggleState(key, state) }
        )
        dev_settings_keys.layoutManager = LinearLayoutManager(this)
        dev_settings_keys.adapter = firebaseToggleAdapter

        // CompoundButton notifies this listener only when the checked state actually changes, so
        // an observer writing the same value back does not call setRememberSettings again.
        dev_settings_cb_firebase.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setRememberSettings(isChecked)
        }
        dev_settings_cb_attestation.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAttestationBypass(isChecked)
        }
    }

    private fun bindSaveButtons() {
        // Clicks from both the save button and the floating action button are throttled and handed
        // to the view model, which decides what saving does.
        viewModel.bindSaveAndFinish(
            dev_settings_button_save
                .clicksThrottle(),
            dev_settings_floatingActionButton
                .clicksThrottle()
        )
    }

    /**
     * The toast is shown and then returned through also, so callers get the Toast instance.
     */
    private fun showToast(context: Context, text: CharSequence) = Toast
        .makeText(context, text, Toast.LENGTH_SHORT)
        .also { it.show() }
}
