/*
 * Renders QR bitmaps at size 300 for up to two cards, one after the other, and publishes them as a
 * pair to the owner's loadingFlow.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState
import ru.melvilor.dmbonus.domain.loyalty.model.QrCardWrapper

suspend fun loadQrCodeBitmaps(
    card: QrCardWrapper?,
    secondCard: QrCardWrapper?,
    owner: CabinetBonusViewModel,
) {
    val primary = card?.let { c ->
        owner.qrCodeGenerator.renderBitmap(
            size = 300,
            value = c.qr.code
        )
    }?.let { bitmap ->
        QrCodeState.Loaded(
            bitmap = bitmap
        )
    }
    val fallback = secondCard?.let { c ->
        owner.qrCodeGenerator.renderBitmap(
            size = 300,
            value = c.qr.code
        )
    }?.let { bitmap ->
        QrCodeState.Loaded(
            bitmap = bitmap
        )
    }
    // Nothing is published unless the first card gave a bitmap. The second slot may still be null;
    // for example, a missing secondCard gives primary to null.
    if (primary != null) {
        owner.loadingFlow.value = primary to fallback
    }
}
