/*
 * Marks a Koin bean definition by setting its "isViewModel" property to true.
 */
package app.viewmodel

import org.koin.core.definition.BeanDefinition

fun markAsViewModel(beanDefinition: BeanDefinition<*>) {
    beanDefinition.properties.set("isViewModel", true)
}
