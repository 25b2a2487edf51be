/*
 * Binds every state from a text item state flow to one view through the sync emitter.
 */
package ru.melvilor.dmbonus.product.presentation.qualityassurance

import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<DmTextItem.State>.DmTextItemStateSyncLoop(view: DmTextItemView) {
    // Suspends until the flow completes or is cancelled.
    collect(DmTextItemStateSyncEmitter(view))
}
