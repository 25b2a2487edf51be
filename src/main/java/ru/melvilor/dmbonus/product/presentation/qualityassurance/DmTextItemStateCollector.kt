package ru.melvilor.dmbonus.product.presentation.qualityassurance

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import kotlinx.coroutines.flow.Flow

/**
 * Item state collector.
 *
 * @param owner [androidx.lifecycle.LifecycleOwner] used as a parameter for [Lifecycle.repeatOnLifecycle].
 * @param state [Lifecycle.State] used as a parameter for [Lifecycle.repeatOnLifecycle].
 * @param flow flow of states bound to [view].
 * @param view [DmTextItemView].
 */
suspend fun DmTextItemStateCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<DmTextItem.State>,
    view: DmTextItemView,
) {
    // Runs the block each time owner reaches at least state and cancels it when the lifecycle
    // drops below that; this call suspends until the lifecycle is destroyed.
    owner.repeatOnLifecycle(state) {
        flow.DmTextItemStateCollectLoop(view)
    }
}
