package ru.melvilor.dmbonus.product.presentation.qualityassurance

import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

/**
 * Each call, and so each lifecycle restart, gets a fresh emitter.
 */
internal suspend fun z0<ButtonItem.State>.ButtonItemStateCollectLoop(view: ButtonItemView) {
    b(ButtonItemStateEmitter(view))
}
