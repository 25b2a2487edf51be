/*
 * Delegate giving each thread its own value, created by the initializer on that thread's first
 * read and reused on later reads.
 */
package ru.tinkoff.core.components.log

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class ThreadLocalProperty<T : Any>(private val initializer: () -> T) : ReadOnlyProperty<Any?, T> {

  private val threadLocal = object : ThreadLocal<T>() {
    override fun initialValue(): T = initializer()
  }

  override fun getValue(thisRef: Any?, property: KProperty<*>): T = threadLocal.get()!!
}
