/*
 * Builds a view binding from the fragment's current view on first read and caches it. As a
 * lifecycle observer it also builds the binding on create if missing, and on destroy it drops the
 * binding and unregisters itself. A read while the fragment isn't added builds a binding but
 * doesn't cache it, and requireView throws when there is no view.
 */
package ru.melvilor.dmbonus.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class FragmentViewBindingLazy<VB : ViewBinding>(
    private val fragment: Fragment,
    private val init: (View) -> VB
) : Lazy<VB>, LifecycleEventObserver {

    private var binding: VB? = null

    override val value: VB
        get() = binding ?: init(fragment.requireView()).also {
            if (fragment.isAdded) {
                binding = it
            }
        }

    override fun isInitialized(): Boolean = binding != null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_CREATE -> {
                if (!isInitialized()) {
                    binding = init(fragment.requireView())
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                binding = null
                source.lifecycle.removeObserver(this)
            }
            else -> Unit
        }
    }
}
