/*
 * Backs a developer settings screen that picks a backend environment, fills in and stores login
 * credentials for it, and holds an attestation-bypass flag. Initial state is read in init from
 * injected stores and shared preferences. The view then pushes login and password text through
 * bound Rx streams and observes read-only LiveData casts of the same state. Save and finish clicks
 * merge into one stream, and both run saveSettings, which writes credentials, the environment id
 * and the flag only when every state value is non-null.
 */
package devtools.settings

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.form.BaseNorvinoViewModel
import app.endpoint.EndpointProvider
import app.featuretoggle.FeatureToggleStore
import appcontext.AppContextHolder
import com.norvino.beneficiary.NorvinoApplication
import com.norvino.beneficiary.data.devtools.CredentialsProvider
import com.norvino.beneficiary.R
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.get

class EnvironmentViewModel(
    private val applicationParam: Application
) : BaseNorvinoViewModel(applicationParam) {

    /**
     * Each dependency is resolved through Koin from the Application on first access, not at
     * construction.
     */
    private val credentialsProvider by lazy { getApplication<Application>().get<CredentialsProvider>() }
    private val environmentRepository by lazy { getApplication<Application>().get<EndpointProvider>() }
    private val settingsRepository by lazy { getApplication<Application>().get<FeatureToggleStore>() }
    private val environmentIndexState by lazy { MutableLiveData<Int>() }
    private val loginState by lazy { MutableLiveData<IOText>() }
    private val passwordState by lazy { MutableLiveData<IOText>() }
    private val messageState by lazy { MutableLiveData<String?>() }
    private val loadingState by lazy { MutableLiveData<Boolean>() }
    private val rememberSettingsState by lazy { MutableLiveData<Boolean>() }
    private val attestationBypassState by lazy { MutableLiveData<Boolean>() }

    val availableSettingNames: List<String>
        get() = settingsRepository.toggleStates

    val environments: List<String>
        get() = settingsRepository.toggleKeys

    val environmentNames: Array<String>

    init {
        loadingState.value = false
        // saveSettings indexes this same resource array by the selected index, so an index outside
        // its bounds makes saving throw.
        environmentNames = applicationParam.resources.getStringArray(R.array.env_name)
        environmentIndexState.value = environmentRepository.environmentId
        rememberSettingsState.value = settingsRepository.isEnableToggles
        attestationBypassState.value = AppContextHolder.preferences.getBoolean("shouldBypassAttestationKey", false)
    }

    /**
     * The stored credentials for the index are pushed with refresh set to true, so the view can
     * replace whatever the user had typed in both fields.
     */
    fun selectEnvironment(index: Int) {
        val credentials = credentialsProvider.getCredentialsFor(index)

        setEnvironmentIndex(index)
        loginState.value = IOText(text = credentials.email, refresh = true)
        passwordState.value = IOText(text = credentials.password, refresh = true)
    }

    /**
     * Only the in-memory state changes here; the preference is written on the next save.
     */
    fun setAttestationBypass(bypass: Boolean) {
        attestationBypassState.value = bypass
    }

    /**
     * Unlike the bypass flag, this value is written to the store immediately, without waiting for
     * a save.
     */
    fun setRememberSettings(remember: Boolean) {
        settingsRepository.isEnableToggles = remember
        rememberSettingsState.value = remember
    }

    fun bindLoginStream(login: Observable<IOText>) {
        login
            .subscribe {
                loginState.value = it
            }
            .addTo(disposables)
    }

    fun bindPasswordStream(password: Observable<IOText>) {
        password
            .subscribe {
                passwordState.value = it
            }
            .addTo(disposables)
    }

    fun bindSaveAndFinish(
        saveClick: Observable<Unit>,
        finishClick: Observable<Unit>
    ) {
        // 2 = save only, 1 = save and finish
        Observable.merge(
            saveClick.map { 2 },
            finishClick.map { 1 }
        ).subscribe {
            // Because the two click streams are merged, clicks are handled one at a time in the
            // order they arrive.
            when (it) {
                1 -> saveAndClose()
                2 -> saveSettings()
            }
        }
            .addTo(disposables)
    }

    fun observeAttestationBypass() = attestationBypassState as LiveData<Boolean>

    fun observeRememberSettings() = rememberSettingsState as LiveData<Boolean>

    fun getCredentials() = credentialsProvider.getCurrentCredentials()

    fun observeLoading() = loadingState as LiveData<Boolean>

    fun observeLogin() = loginState as LiveData<IOText>

    fun observeMessage(): LiveData<String?> {
        return messageState
    }

    fun observePassword() = passwordState as LiveData<IOText>

    fun observeEnvironmentIndex(): LiveData<Int> {
        return environmentIndexState
    }

    private fun saveAndClose() {
        saveSettings()
        // Loading is raised even when saveSettings reported an error, because saveSettings returns
        // normally when a value is missing.
        loadingState.value = true
    }

    private fun saveSettings() {
        // If any value is still null, for example a login stream that never emitted, an error
        // message is shown and nothing is written.
        val login = loginState.value ?: return reportError()
        val password = passwordState.value ?: return reportError()
        val environmentIndex = environmentIndexState.value ?: return reportError()
        val shouldBypass = attestationBypassState.value ?: return reportError()

        val context = NorvinoApplication.instance
        credentialsProvider.saveCredentials(
            CredentialsProvider.Credentials(
                email = login.text,
                password = password.text
            ),
            context.resources.getStringArray(R.array.env_name)[environmentIndex]
        )
        environmentRepository.setEnvironmentId(environmentIndex)
        AppContextHolder.preferences.edit().apply {
            putBoolean("shouldBypassAttestationKey", shouldBypass)
            // commit writes synchronously and returns before the success message is shown.
            commit()
        }
        showMessage("Saved successfully.")
    }

    private fun reportError() {
        showMessage("There was an error.")
    }

    private fun showMessage(message: String) {
        // The message is set and then cleared straight away, so observers must treat null as
        // meaning no message.
        messageState.value = message
        messageState.value = null
    }

    private fun setEnvironmentIndex(index: Int) {
        environmentIndexState.value = index
    }

    override fun restoreState(bundle: Bundle) = Unit
    override fun saveState(bundle: Bundle) = Unit

    /**
     * refresh defaults to false. selectEnvironment sets it to true to mark text that came from
     * stored credentials rather than from typing.
     */
    data class IOText(
        val text: String,
        val refresh: Boolean = false
    )
}
