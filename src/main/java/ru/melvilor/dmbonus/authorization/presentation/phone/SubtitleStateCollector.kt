/*
 * Shows or hides the phone form's subtitle from a stream of optional states, collecting only while
 * the owner's lifecycle is at or above the given state. Each time the lifecycle drops below that
 * state, collection is cancelled, and it restarts when the lifecycle climbs back. The coroutine
 * scope argument is not used.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.databinding.AuthFormBinding
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

class SubtitleStateCollector(
    val owner: LifecycleOwner,
    val state: Lifecycle.State,
    val flow: Flow<DmTextItem.State?>,
    val binding: AuthFormBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repeatOnLifecycle(state) {
            flow.collect(object : FlowCollector<DmTextItem.State?> {
                override suspend fun emit(value: DmTextItem.State?) {
                    // A null state hides the view without rebinding it, so it keeps its last
                    // content until a non-null state arrives.
                    if (value != null) {
                        binding.authEnterPhoneSubtitleView.bindState(value)
                    }
                    // Visibility is set after binding, so the view becomes visible only once it
                    // holds the new state.
                    binding.authEnterPhoneSubtitleView.visibility = if (value != null) View.VISIBLE else View.GONE
                }
            })
        }
    }
}
