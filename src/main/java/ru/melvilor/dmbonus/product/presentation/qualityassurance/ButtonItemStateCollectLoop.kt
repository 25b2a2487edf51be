/*
 * Binds every state that a button state flow emits to one view.
 */
package ru.melvilor.dmbonus.product.presentation.qualityassurance

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<ButtonItem.State>.ButtonItemStateCollectLoop(view: ButtonItemView) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    collect(ButtonItemStateEmitter(view))
}
