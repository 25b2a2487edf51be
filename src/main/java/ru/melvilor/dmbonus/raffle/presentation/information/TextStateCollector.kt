/*
 * Keeps a text view bound to the flow only while the lifecycle is at least lifecycleState,
 * collecting through a new TextEmitter on each restart. The call suspends until the lifecycle is
 * destroyed.
 */
package ru.melvilor.dmbonus.raffle.presentation.information

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

internal suspend fun Flow<DmTextItem.State?>.collectTextState(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    textView: DmTextItemView,
) {
    lifecycleOwner.repeatOnLifecycle(lifecycleState) {
        collect(TextEmitter(textView))
    }
}
