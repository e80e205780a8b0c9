/*
 * Shows the register-or-login start screen over an intro video and hands both button click streams
 * to RegisterBoxLoginViewModel. The video player is created lazily on first use in setupViews,
 * then follows the lifecycle: it plays in onResume, pauses in onPause and is released in
 * onDestroy. A back press goes to the view model through refresh2. The activity's default back
 * behaviour runs only when the handler passed to ActivityEventBinding receives a
 * NavigationAction.Transition.
 */
package com.norvino.beneficiary.vouchers.legacy.views.registerboxlogin.activities

import android.os.Bundle
import android.view.MotionEvent

import androidx.lifecycle.ViewModelProviders

import app.resources.LayoutResources
import app.resources.StringResources
import app.ui.IntroVideoPlayer

import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler

import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity

import formatting.toDisplayCapsCamelCase

import kotlinx.android.synthetic.main.activity_register_box_login.*

import login.RegisterBoxLoginViewModel

import navigation2.NavigationAction

class RegisterBoxLoginActivity : BaseNorvinoBehaviourActivity<RegisterBoxLoginViewModel>() {
    private val welcomeVideoPlayer = lazy { IntroVideoPlayer() }

    override fun createViewModel(): RegisterBoxLoginViewModel = ViewModelProviders.of(this).get(RegisterBoxLoginViewModel::class.java)

    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this, RegisterBackPressedHandler())

    override fun onBackPressed() = viewModel.refresh2()

    override fun onCreate(savedInstanceState: Bundle?) {
        // setupViews must run before bindLoginButtons, because it calls setContentView and the
        // synthetic button references only resolve after that.
        super.onCreate(savedInstanceState)
        setupViews()
        bindLoginButtons()
    }

    override fun onDestroy() {
        super.onDestroy()
        welcomeVideoPlayer.value.release()
    }

    override fun onPause() {
        super.onPause()
        welcomeVideoPlayer.value.pause()
    }

    override fun onResume() {
        super.onResume()
        welcomeVideoPlayer.value.play()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event!!.pointerCount
        return super.onTouchEvent(event)
    }

    private fun setupViews() {
        setContentView(LayoutResources.activity_register_box_login)
        supportActionBar?.hide()
        register_login_register_button.let {
            val text = getString(StringResources.onboarding_register_my_box)
            it.text = text.toDisplayCapsCamelCase()
        }
        with(welcomeVideoPlayer.value) { bindTexture(welcome_video) }
    }

    /**
     * Both buttons go through clicksThrottle before reaching the view model and are passed in
     * register-then-login order.
     */
    private fun bindLoginButtons() = with(viewModel) { bindClicks(register_login_register_button.clicksThrottle(), register_login_login_button.clicksThrottle()) }

    private inner class RegisterBackPressedHandler : (NavigationAction) -> Boolean {
        /**
         * For a Transition this returns true and runs the default back handling; any other action
         * returns false and leaves the screen open. It calls super because this class's own
         * onBackPressed would send the press back into the view model.
         */
        override fun invoke(event: NavigationAction): Boolean = (event is NavigationAction.Transition).apply { if (this) { super@RegisterBoxLoginActivity.onBackPressed() } }
    }
}
