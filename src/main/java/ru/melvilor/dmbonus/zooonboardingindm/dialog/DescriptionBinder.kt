/*
 * Mirrors a flow of strings into the dialog's messageText view while the owner's lifecycle is at
 * least the given state. Collection restarts on each return to that state, and bind suspends until
 * the owner is destroyed.
 */
package ru.melvilor.dmbonus.zooonboardingindm.dialog

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class DescriptionBinder(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<String>,
    private val dialog: ZooOnboardingInDmBannerDialog
)  {
    suspend fun bind() {
        owner.repeatOnLifecycle(state) {
            flow.collect { value ->
                with (dialog.binding.messageText) {
                    // An empty string hides the view with GONE, so it takes no layout space: ""
                    // hides it, "Hi" shows it. The text is set in both cases.
                    visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
                    text = value
                }
            }
        }
    }
}
