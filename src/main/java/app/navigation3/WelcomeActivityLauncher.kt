/*
 * Launches WelcomeActivity through NewTaskClassNavigator, starting it from the given Context.
 */
package app.navigation3

import android.content.Context
import app.navigation9.NewTaskClassNavigator
import com.norvino.beneficiary.features.welcome.WelcomeActivity

class WelcomeActivityLauncher(context: Context) :
    NewTaskClassNavigator<WelcomeActivity>(WelcomeActivity::class.java, context)
