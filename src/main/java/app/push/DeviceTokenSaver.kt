/*
 * Passes each incoming token with the context to DeviceTokenPushService.updateToken.
 */
package app.push

import android.content.Context
import com.norvino.beneficiary.data.push.DeviceTokenPushService
import tracking3.UrlHandler

class DeviceTokenSaver(private val context: Context) : UrlHandler {

    override fun handle(token: String) = DeviceTokenPushService.updateToken(context, token)

}
