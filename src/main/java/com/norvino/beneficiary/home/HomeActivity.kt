/*
 * Hosts the home screen's bottom navigation, choosing both the navigation graph and the menu from
 * whether the injected shop feature reports itself enabled. On creation it inflates the menu, sets
 * the graph on the nav host and links the two. It then selects a starting tab from saved state
 * first, then the intent's tab extra, then the view model's feature state. Tabs map to menu item
 * ids and to indices 0 to 3; the selected item's index is saved when the state is saved and mapped
 * back to a tab on restore, and later intents can switch the tab.
 */
package com.norvino.beneficiary.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.norvino.beneficiary.common_ui.base.BaseHomeTabActivity
import com.norvino.beneficiary.R
import databinding.HomeBinding
import app.core.BaseContract
import app.navigation12.HomeCommand
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.di.UiState
import tabs.Tab
import app.viewmodel4.FeatureFlagViewModel

class HomeActivity : BaseHomeTabActivity<HomeBinding, UiState>() {
    protected val binding by lazy { HomeBinding.inflate(layoutInflater) }
    private val rootView by lazy { binding.root }
    override val viewModel: FeatureFlagViewModel by viewModel()

    private val shopFeature: BaseContract by inject()

    /**
     * Read afresh on every access, so the menu and graph chosen in setupNavigation each query the
     * feature separately.
     */
    private val isShopEnabled: Boolean
        get() = this.shopFeature.isEnabled()
    private val navGraphResId: Int
        get() = if (isShopEnabled) {
            R.xml.home_nav_graph_with_shop
        } else {
            R.xml.home_nav_graph_without_shop
        }
    private val menuResId: Int
        get() = if (isShopEnabled) {
            R.menu.home_menu_with_shop
        } else {
            R.menu.home_menu_without_shop
        }

    override val layoutView: View get() = rootView

    private fun toMenuItemId(tab: Tab): Int = when (tab) {
        is Tab.FirstTab -> R.id.home_shop
        is Tab.SecondTab -> R.id.home_register
        is Tab.ThirdTab -> R.id.home_vouchers
        is Tab.FourthTab -> R.id.home_more
    }

    // Index stored in the saved instance state for the selected menu item
    private fun toTabIndex(id: Int) = when (id) {
        R.id.home_shop -> 0
        R.id.home_register -> 1
        R.id.home_vouchers -> 2
        R.id.home_more -> 3
        else -> error("No HomeTabs saved instance id for $id")
    }

    private fun tabFromIndex(index: Int): Tab = when (index) {
        0 -> Tab.FirstTab
        1 -> Tab.SecondTab
        2 -> Tab.ThirdTab
        3 -> Tab.FourthTab
        else -> error("No HomeTabs for saved instance id $index")
    }

    /**
     * With no intent the result is null; otherwise a missing tab extra falls back to the feature
     * state's tab index, so a plain launch intent still yields that tab whenever HomeCommand maps
     * the index back.
     */
    private fun getTabFromIntent(intent: Intent? = this.intent): Tab? {
        val defaultIndexForCurrentBuildType: Int = if (intent == null) {
            return null
        } else {
            Tab.tabIndex(viewModel.getFeatureState())
        }

        return HomeCommand.fromTabIndex(intent.getIntExtra("OpenHomeCommand.HOME_TAB", defaultIndexForCurrentBuildType))
    }

    private fun setupNavigation(savedInstanceState: Bundle?) {
        binding.bottomNavigation.apply {
            inflateMenu(menuResId)
            // A null tint lets each menu icon show its own colours instead of the view's tint.
            itemIconTintList = null
        }

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // Throws if the container holds no NavHostFragment.
        val navController = (navHostFragment as NavHostFragment).navController

        navController.setGraph(navGraphResId)

        binding.bottomNavigation.setupWithNavController(navController)

        val savedTab: Tab? = if (savedInstanceState == null) {
            null
        } else {
            tabFromIndex(savedInstanceState.getInt(StateTabKey))
        }

        // Example: after rotation on the vouchers tab the saved index 2 wins; on a fresh launch
        // the intent decides, and the feature state is used only if that yields null.
        val initialTab: Tab = savedTab ?: getTabFromIntent() ?: viewModel.getFeatureState()

        onTabSelected(initialTab)
    }

    override fun onTabSelected(tab: Tab) {
        binding.bottomNavigation.selectedItemId = toMenuItemId(tab)
    }

    override fun render(state: UiState) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getTabFromIntent(intent)?.also(::onTabSelected)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val tab = toTabIndex(binding.bottomNavigation.selectedItemId)
        logger.logInfo(LOG_TAG, "onSaveInstanceState() -> saving tab: $tab")
        outState.putInt(StateTabKey, tab)

        super.onSaveInstanceState(outState)
    }

    private companion object {
        private const val LOG_TAG = "HomeActivity"

        private const val StateTabKey = "$LOG_TAG.tab"
    }
}
