package ru.melvilor.dmbonus.product.presentation.qualityassurance

import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

/**
 * Each call, and so each lifecycle restart, gets a fresh emitter.
 */
internal suspend fun z0<DmTextItem.State>.DmTextItemStateCollectLoop(view: DmTextItemView) {
    b(DmTextItemStateEmitter(view))
}
