package ru.melvilor.dmbonus.product.presentation.qualityassurance

import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

/**
 * Each call gets a new DmTextItemStateSyncEmitter over view.
 */
internal suspend fun z0<DmTextItem.State>.DmTextItemStateSyncLoop(view: DmTextItemView) {
    b(DmTextItemStateSyncEmitter(view))
}
