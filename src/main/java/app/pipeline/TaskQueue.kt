/*
 * Collects bean definitions, writing each bean's cacheable and retryable flags before it is
 * appended. A flag ends up true when either the dependency or this queue's own setting asks for
 * it.
 */
package app.pipeline

import app.bean.BeanDefinition
import app.bean.DependencyFlags
import app.di.scope.Scope

class TaskQueue(
    private val cacheable: Boolean,
    private val retryable: Boolean
) {
    val items = ArrayList<BeanDefinition<*>>()
    val bindings = ArrayList<Scope>()

    infix fun pairWith(other: TaskQueue): List<TaskQueue> {
        return listOf(this, other)
    }

    private fun applyFlags(bean: BeanDefinition<*>, dependency: DependencyFlags) {
        // For example, a queue built with cacheable = true makes the bean cacheable even if the
        // dependency says false. When both are false, false is written, overwriting any earlier
        // value on the bean.
        bean.getFlags().setCacheable(dependency.isCacheable() || cacheable)
        bean.getFlags().setRetryable(dependency.isRetryable() || retryable)
    }

    fun <T> add(bean: BeanDefinition<T>, dependency: DependencyFlags) {
        applyFlags(bean, dependency)
        items.add(bean)
    }
}
