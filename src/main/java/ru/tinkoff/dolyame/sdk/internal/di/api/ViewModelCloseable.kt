/*
 * Reports its model class to the factory's releaseListener when the ViewModel closes it.
 */
package ru.tinkoff.dolyame.sdk.internal.di.api

import java.io.Closeable

internal class ViewModelCloseable(
    private val factory: ComponentViewModelFactory<*>,
    private val modelClass: Class<*>
) : Closeable {
    override fun close() {
        factory.releaseListener(modelClass)
    }
}
