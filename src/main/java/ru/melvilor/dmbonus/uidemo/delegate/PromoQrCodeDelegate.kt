/*
 * Shows one static promo QR code card in the demo, with no settings. toRecyclerItem builds the
 * same State on every call, getItems returns null so no controls are built, and onAction does
 * nothing, so no user action changes the card.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.toRuUpper
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class PromoQrCodeDelegate : DemoDelegate, DemoActionHandler {

    override fun toRecyclerItem(): RecyclerItem {
        // Every built state shares this fixed id, and the text is uppercased with toRuUpper before
        // it goes into the card.
        return PromoQrCodeCardItem.State(
            id = "uikit_promocode_qr_id",
            text = "C\u0447\u0430\u0441\u0442\u044c\u0435".toRuUpper(),
            paddings = DpRectPresets.presetRect046,
            iconType = PromoQrCodeCardItem.IconType(R.drawable.ic_24_bonus_qr, false)
        )
    }

    override fun getType(): ItemType =
        ItemType.UiKitElementType(PromoQrCodeCardItem::class.java)

    override fun getItems(): List<DemoItem>? = null

    override fun onAction(parent: DemoStateUpdater) {
    }
}
