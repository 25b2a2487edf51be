/*
 * Clears the delegate's cached binding when the observed view lifecycle is destroyed, so the
 * delegate's next read binds the new view and registers again.
 */
package ru.tinkoff.dolyame.sdk.internal.common.platform

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

internal class ViewBindingLifecycleObserver<T : ViewBinding>(
    private val delegate: FragmentViewBindingDelegate<T>
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        delegate.cachedBinding = null
    }
}
