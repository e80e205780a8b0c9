/*
 * Pass-through mapping that returns the given PushInfo unchanged.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import app.push.PushInfo

internal object AuthenticationActionsIdentity : (PushInfo) -> PushInfo {

    override fun invoke(pushInfo: PushInfo) = pushInfo
}
