/*
 * Maps a BaseActivity to a BoxActivity by calling toBoxActivity with the given offset, so it can
 * be passed as a plain two-argument function.
 */
package activities

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BaseActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import app.boxactivity.BoxActivityHelper.toBoxActivity

internal object BoxActivityMapper : (Int, BaseActivity) -> BoxActivity {

    override fun invoke(offset: Int, activity: BaseActivity): BoxActivity =
            activity.toBoxActivity(offset)
}
