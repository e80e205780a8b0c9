package builtins

import yw.h_2

/**
 * Single instance built once through the private constructor.
 */
internal class FallbackBuiltIns private constructor() : h_2(oy.f_2("FallbackBuiltIns")) {
    init {
        f(true)
    }

    override fun M() = cx.c_2.a_2.a

    companion object {
        val instance: h_2 = FallbackBuiltIns()
    }
}
