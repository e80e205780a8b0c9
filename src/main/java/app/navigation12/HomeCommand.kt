/*
 * Describes opening HomeActivity through NewTaskClassNavigator, with an optional starting tab
 * stored in the bundle as an index. toBundle and fromTabIndex convert between tabs and the indices
 * 0 to 3.
 */
package app.navigation12

import android.content.Context
import android.os.Bundle
import app.navigation9.NewTaskClassNavigator
import com.norvino.beneficiary.home.HomeActivity
import tabs.Tab

class HomeCommand(context: Context, tab: Tab? = null) : NewTaskClassNavigator<HomeActivity>(
    cls = HomeActivity::class.java,
    context = context,
    bundle = toBundle(tab)
) {

    companion object Factory {
        /**
         * A null tab leaves the bundle empty, so no index is sent.
         */
        fun toBundle(tab: Tab?): Bundle = Bundle().also { bundle ->
            tab?.let {
                bundle.putInt("OpenHomeCommand.HOME_TAB", it.toTabIndex())
            }
        }

        private fun Tab.toTabIndex() = when (this) {
            Tab.FirstTab -> 0
            Tab.SecondTab -> 1
            Tab.ThirdTab -> 2
            Tab.FourthTab -> 3
        }

        /**
         * Reverses toTabIndex; an index outside 0..3, such as 4, throws.
         */
        fun fromTabIndex(tabIndex: Int): Tab = when (tabIndex) {
            0 -> Tab.FirstTab
            1 -> Tab.SecondTab
            2 -> Tab.ThirdTab
            3 -> Tab.FourthTab
            else -> throw IllegalStateException("No HomeTabs value for id $tabIndex")
        }
    }
}
