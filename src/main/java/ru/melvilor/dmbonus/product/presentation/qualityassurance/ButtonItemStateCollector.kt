package ru.melvilor.dmbonus.product.presentation.qualityassurance

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import kotlinx.coroutines.flow.Flow

/**
 * Item state collector for buttons.
 *
 * @param owner [androidx.lifecycle.LifecycleOwner] used as a parameter for [Lifecycle.repeatOnLifecycle].
 * @param state [Lifecycle.State] used as a parameter for [Lifecycle.repeatOnLifecycle].
 * @param flow flow of states bound to [view].
 * @param view [ButtonItemView].
 */
suspend fun ButtonItemStateCollector(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<ButtonItem.State>,
    view: ButtonItemView,
) {
    // Starts the block whenever owner reaches at least state and cancels it when the lifecycle
    // falls below; this call suspends until the lifecycle is destroyed.
    owner.repeatOnLifecycle(state) {
        flow.ButtonItemStateCollectLoop(view)
    }
}
