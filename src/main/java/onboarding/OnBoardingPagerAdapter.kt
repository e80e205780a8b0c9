package onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norvino.beneficiary.features.welcome.onboarding.step.OnBoardingStepData
import com.norvino.beneficiary.features.welcome.onboarding.step.OnBoardingStepFragment

/**
 * Adapter cung cấp các step onboarding cho ViewPager2.
 *
 * Mỗi vị trí trong pager được ánh xạ tới một instance [OnBoardingStepData]
 * và được render bằng cách dùng hay tạo ra một fragment.
 */
class OnBoardingPagerAdapter(
    hostFragment: Fragment,
    private val configs: List<OnBoardingStepData>
) : FragmentStateAdapter(hostFragment) {

    // Cache các fragment theo vị trí.
    private val fragments = mutableMapOf<Int, Fragment>()

    /**
     * Pages follow the configs list one to one. An empty list shows no pages.
     */
    override fun getItemCount(): Int = configs.size

    override fun createFragment(position: Int): Fragment {
        // Repeat calls for a position return the cached fragment. The cache is never cleared, so
        // it lives as long as the adapter.
        return fragments.getOrPut(position) {
            // Mỗi vị trí pager tương ứng với một step data.
            OnBoardingStepFragment.create(configs[position])
        }
    }
}
