package zzprobe

// TEMPORARY probe of the P6 helper (deleted before the report)
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class P6HomeProbe {
    @Test
    fun home() {
        for (c in listOf("com.norvino.beneficiary.home.HomeActivity", "com.norvino.beneficiary.features.welcome.WelcomeActivity")) {
            try {
                @Suppress("UNCHECKED_CAST")
                val a = Robolectric.buildActivity(Class.forName(c) as Class<android.app.Activity>).setup().get()
                ShadowLooper.idleMainLooper()
                println("PROBE OK $c ${a.window.decorView}")
                fun dump(v: android.view.View, d: Int) {
                    val id = try { if (v.id > 0) v.resources.getResourceEntryName(v.id) else "" } catch (e: Exception) { "" }
                    val t = (v as? android.widget.TextView)?.text ?: ""
                    if (v.visibility == android.view.View.VISIBLE) println("PROBE " + "  ".repeat(d) + v.javaClass.simpleName + " " + id + " " + t)
                    if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1)
                }
                dump(a.window.decorView, 0)
            } catch (t: Throwable) {
                var c2: Throwable? = t; while (c2 != null) { println("PROBE FAIL $c: ${c2.javaClass.name}: ${c2.message?.take(300)}"); c2 = c2.cause }
            }
        }
    }
}
