/*
 * Holds a single shared KotlinBuiltIns instance with its own lock-based storage manager, which
 * builds its built-ins module in init and whose platform filter admits every declaration.
 */
package builtins

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

internal class FallbackBuiltIns private constructor() : KotlinBuiltIns(LockBasedStorageManager("FallbackBuiltIns")) {
    init {
        createBuiltInsModule(true)
    }

    override fun getPlatformDependentDeclarationFilter() = PlatformDependentDeclarationFilter.All.INSTANCE

    companion object {
        /**
         * The private constructor leaves this as the only instance.
         */
        val instance: KotlinBuiltIns = FallbackBuiltIns()
    }
}
