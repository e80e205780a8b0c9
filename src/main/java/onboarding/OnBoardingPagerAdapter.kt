package onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norvino.beneficiary.features.welcome.onboarding.step.OnBoardingStepData
import com.norvino.beneficiary.features.welcome.onboarding.step.OnBoardingStepFragment

/**
 * Adapter cung cấp các step onboarding cho ViewPager2.
 *
 * Mỗi vị trí trong pager được ánh xạ tới một instance [OnBoardingStepData]
 * và được render bằng một fragment mới.
 */
class OnBoardingPagerAdapter(
    hostFragment: Fragment,
    private val configs: List<OnBoardingStepData>
) : FragmentStateAdapter(hostFragment) {

    /**
     * Pages follow the configs list one to one. An empty list shows no pages.
     */
    override fun getItemCount(): Int = configs.size

    override fun createFragment(position: Int): Fragment {
        // Each call creates a new fragment, as the pager asks.
        // Mỗi vị trí pager tương ứng với một step data.
        return OnBoardingStepFragment.create(configs[position])
    }
}
