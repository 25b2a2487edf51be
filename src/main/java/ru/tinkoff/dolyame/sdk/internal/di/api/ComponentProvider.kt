package ru.tinkoff.dolyame.sdk.internal.di.api

import java.lang.ref.WeakReference

/**
 * Builds the component of [key] on demand for [Injector]; [instance] holds the last one built while
 * something still uses it.
 */
internal class ComponentProvider(
    val key: Class<*>,
    val factory: () -> Any,
) {
    var instance: WeakReference<Any> = WeakReference(null)
}
