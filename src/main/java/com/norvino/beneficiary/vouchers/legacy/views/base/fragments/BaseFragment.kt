package com.norvino.beneficiary.vouchers.legacy.views.base.fragments

import androidx.fragment.app.Fragment

/**
 * The base of the legacy screens' fragments.
 */
abstract class BaseFragment : Fragment()
