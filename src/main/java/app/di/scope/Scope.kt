/*
 * Groups bean definitions under an optional qualifier and exports them into an InstanceRegistry;
 * equality and hashing use only the qualifier, so scopes with equal qualifiers match whatever
 * their bindings.
 */
package app.di.scope

import app.di.definition.BeanDefinition
import app.di.registry.InstanceRegistry
import app.tokens.Token2

public class Scope {
    public lateinit var bindings: HashSet<BeanDefinition<*>>
    public var qualifier: Token2? = null

    /**
     * Throws UninitializedPropertyAccessException if bindings was never assigned.
     */
    public fun copy(): InstanceRegistry {
        return InstanceRegistry(qualifier).apply {
            definitions.addAll(bindings)
        }
    }

    override fun toString(): String = "Scope['$qualifier']"

    override fun equals(other: Any?): Boolean =
        this === other || other is Scope && qualifier == other.qualifier

    override fun hashCode(): Int = qualifier?.hashCode() ?: 0
}
