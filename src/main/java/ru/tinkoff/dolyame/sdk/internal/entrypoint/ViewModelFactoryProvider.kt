/*
 * Returns the activity's defaultViewModelProviderFactory when invoked, so it can be passed where a
 * deferred factory supplier is expected.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val activity: DolyameActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val defaultViewModelProviderFactory = activity.defaultViewModelProviderFactory
        return defaultViewModelProviderFactory
    }
}
