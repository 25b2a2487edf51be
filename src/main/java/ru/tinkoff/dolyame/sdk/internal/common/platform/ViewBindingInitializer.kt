/*
 * Builds a new binding on each call by passing the fragment's current view to the binder;
 * requireView throws when the fragment has no view.
 */
package ru.tinkoff.dolyame.sdk.internal.common.platform

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

internal class ViewBindingInitializer<T : ViewBinding>(
    private val fragment: Fragment,
    private val binder: (View) -> T
) : (() -> T) {
    override operator fun invoke(): T {
        return binder(fragment.requireView())
    }
}
