/*
 * Supplies a fixed two-page pager, with the partner fragment at position 0 and the self-redeem
 * fragment at position 1. Both fragments are created once with the adapter and returned by
 * position. Page titles come from the first two entries of the supplied list.
 */
package app.dorletec

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.norvino.beneficiary.vouchers.legacy.views.dorletec.fragments.DorleTecPartnerFragment
import com.norvino.beneficiary.vouchers.legacy.views.dorletec.fragments.DorleTecSelfRedeemFragment

/**
 * Page adapter owning the [DorleTecPartnerFragment] and [DorleTecSelfRedeemFragment] instances.
 */
class DorleTecPagerAdapter(
    fm: FragmentManager,
    private val listOfTitles: List<String>
) : FragmentPagerAdapter(fm) {

    private val fragments: ArrayList<Fragment> = arrayListOf(
        DorleTecPartnerFragment(),
        DorleTecSelfRedeemFragment()
    )

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /**
     * Positions past 1 get no title, and listOfTitles needs at least two entries or indexing
     * throws.
     */
    override fun getPageTitle(position: Int): CharSequence? = when (position) {
        0 -> listOfTitles[0]
        1 -> listOfTitles[1]
        else -> null
    }

    // Pages are always recreated on `notifyDataSetChanged()`.
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
