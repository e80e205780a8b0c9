package builtins

import bx.c_2
import bx.n0_2
import bx.p_2
import dx.g0_2
import iy.e_2
import oy.n_2
import zx.f_2

/**
 * Class scope that declares exactly one member, an open function named clone.
 */
class CloneClassDescriptor(
    storageManager: n_2,
    containingClass: c_2
) : e_2(storageManager, containingClass) {
    override fun i(): List<kotlin.reflect.jvm.internal.impl.descriptors.e_2> {
        // The function is built first, then given its signature and modality in R0; the
        // single-element list is its whole contents.
        val fun_ = g0_2.l1(
            l(), kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2.y0.b(), cloneName,
            kotlin.reflect.jvm.internal.impl.descriptors.b_2.a_2.DECLARATION, n0_2.a
        )

        fun_.R0(
            null, l().J0(), listOf(), listOf(),
            fy.a_2.g(l()).i(), kotlin.reflect.jvm.internal.impl.descriptors.f_2.OPEN, p_2.c
        )

        return listOf(fun_)
    }

    companion object {
        /**
         * Interned name shared by every instance.
         */
        val cloneName: f_2 = f_2.i("clone")
    }
}
