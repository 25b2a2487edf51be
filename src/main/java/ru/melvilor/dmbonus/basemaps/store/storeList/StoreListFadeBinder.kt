/*
 * Fades the fragment's recycler list out on a true emission and back in on false, over 150 ms
 * each, while the owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.basemaps.store.storeList

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.hideKeyboard

class StoreListFadeBinder(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: BasketStoresFragment
) {
    suspend fun bind() {
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                if (fragment.isVisible && it) hideKeyboard(fragment)

                // While the fragment is not visible, emissions are dropped, leaving the list's
                // alpha and visibility unchanged.
                if (fragment.isVisible) {
                    val recycler = fragment.binding.recyclerView

                    // Fade the list in only when hidden state is off and it is not yet fully opaque
                    if (it) {
                        // hide runs only in the end action, so the list fades out before it is
                        // hidden.
                        recycler.animate()
                            ?.alpha(0F)
                            ?.setDuration(150)
                            ?.withEndAction { recycler.hide() }
                            ?.setInterpolator(AccelerateDecelerateInterpolator())
                            ?.start()
                    } else if (recycler.alpha.orZero() < 1F) {
                        // show runs at the start so the fade-in can be seen; an already opaque
                        // list starts no animation.
                        recycler.animate()
                            ?.alpha(1F)
                            ?.setDuration(150)
                            ?.withStartAction { recycler.show() }
                            ?.setInterpolator(AccelerateDecelerateInterpolator())
                            ?.start()
                    }
                }
            }
        }
    }
}
