/*
 * Runs the initializer on a new DelegateBuilder for the host and returns that builder with its
 * collected items.
 */
package ru.melvilor.dmbonus.uidemo.delegate.base

import ru.melvilor.dmbonus.uidemo.UiDemoViewModel

fun buildDelegate(
    host: UiDemoViewModel.Listener?,
    initializer: DelegateBuilder.() -> Unit
): DelegateBuilder {
    val builder = DelegateBuilder(host)
    builder.apply(initializer)
    return builder
}
