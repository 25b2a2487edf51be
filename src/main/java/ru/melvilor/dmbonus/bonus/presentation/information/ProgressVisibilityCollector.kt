/*
 * Shows or hides the fragment's info layout from a Boolean flow, collected only while the owner is
 * at least in the given lifecycle state.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ProgressVisibilityCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: BonusCardInformationFragment
) {

    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                // True maps to VISIBLE and false to GONE, so a hidden layout takes no space; a
                // null info binding leaves visibility untouched.
                fragment.infoBinding?.rootView?.visibility = if (it) View.VISIBLE else View.GONE
                if (it) {
                    // The padding runnable is posted rather than run directly, so it runs after
                    // the toolbar's pending queued work.
                    fragment.binding.toolbar.post(
                        AppBarPaddingRunnable(
                            fragment = fragment,
                            view = fragment.binding.toolbar,
                        )
                    )
                }
            }
        }
    }
}
