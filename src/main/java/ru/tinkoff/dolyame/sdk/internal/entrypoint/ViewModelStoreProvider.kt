/*
 * Returns the activity's viewModelStore at call time, so the store is read only when invoked.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: DolyameActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
