/*
 * Launches AppForceUpdateActivity from the given context by passing its class and the context to
 * NewTaskClassNavigator.
 */
package app.forceupdate

import android.content.Context
import app.navigation9.NewTaskClassNavigator
import com.norvino.beneficiary.common_ui.app.AppForceUpdateActivity

public class AppForceUpdateLauncher(context: Context) :
    NewTaskClassNavigator<AppForceUpdateActivity>(AppForceUpdateActivity::class.java, context)
