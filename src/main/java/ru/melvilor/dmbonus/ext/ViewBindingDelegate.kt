/*
 * Builds a view binding from the fragment's current view on first read and, as a lifecycle
 * observer, builds it on ON_CREATE if absent and clears it on ON_DESTROY after handing it to the
 * optional callback.
 */
package ru.melvilor.dmbonus.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

class ViewBindingDelegate<VB : ViewBinding>(
    private val fragment: Fragment,
    private val viewFactory: (View) -> VB,
    private val onDestroyCallback: ((VB) -> Unit)?
) : Lazy<VB>, LifecycleEventObserver {
    private var binding: VB? = null

    override val value: VB
        get() = binding ?: run {
            val view = fragment.requireView()

            viewFactory(view).also {
                // The binding is cached only while the fragment is added; otherwise every read
                // builds a fresh binding from requireView.
                if (fragment.isAdded) {
                    this.binding = it
                }
            }
        }

    override fun isInitialized() = binding != null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (isInitialized()) return

                val view = fragment.requireView()
                binding = viewFactory(view)
            }
            Lifecycle.Event.ON_DESTROY -> {
                // checkNotNull throws if no binding exists when ON_DESTROY arrives.
                onDestroyCallback?.invoke(checkNotNull(this.binding))
                binding = null
                source.lifecycle.removeObserver(this)
            }
            else -> {}
        }
    }
}
