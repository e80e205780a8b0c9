@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package zzprobe

// TEMPORARY probe of the P6 helper (deleted before the report): resolves every Koin definition and prints what is missing.
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class P6GraphProbe {
    @Test
    fun probe() {
        RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        val extra = (System.getProperty("probe.types") ?: "app.provider.AppInfoProvider,navigation.Navigator,navigation.ScreenNavigation,app.navigation2.ActivityNavigationHandler,contracts.MessageCallback,app.store.PreferenceStore,app.store.SettingsStore,contracts.ChooseLanguageListener,welcome.splash.viewmodel.SplashViewModel").split(',').filter { it.isNotBlank() }
        val defs = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        val missing = sortedMapOf<String, MutableSet<String>>()
        fun tryGet(name: String, block: () -> Any?) {
            try { block() } catch (t: Throwable) {
                var c: Throwable? = t; var last: Throwable = t
                while (c != null) { last = c; c = c.cause }
                missing.getOrPut(last.javaClass.simpleName + ": " + (last.message ?: "").take(200)) { sortedSetOf() }.add(name)
            }
        }
        for (d in defs) tryGet(d.primaryType.qualifiedName + (d.qualifier?.let { "@$it" } ?: "")) { koin.get<Any>(d.primaryType, d.qualifier, null) }
        for (e in extra) tryGet("EXTRA " + e) { koin.get<Any>(Class.forName(e).kotlin, null, null) }
        println("PROBE defs=${defs.size} failing=${missing.values.sumOf { it.size }}")
        for ((k, v) in missing) println("PROBE MISSING $k\n   <- ${v.joinToString(", ")}")
    }
}
