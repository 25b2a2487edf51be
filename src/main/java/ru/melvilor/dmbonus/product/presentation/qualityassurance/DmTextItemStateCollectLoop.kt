/*
 * Binds every state that a text item state flow emits to one view.
 */
package ru.melvilor.dmbonus.product.presentation.qualityassurance

import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<DmTextItem.State>.DmTextItemStateCollectLoop(view: DmTextItemView) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    collect(DmTextItemStateEmitter(view))
}
