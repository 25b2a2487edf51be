package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.cabinet.presentation.main.CabinetMainBinder
import ru.melvilor.dmbonus.ui.promocodes.PromoCodesItem
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

internal class PromoCodesDelegate : DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    var count = 0
    var hasPromoCode = false
    var hasInvalidCode = false
    var loading = false

    override val type: ItemType get() = ItemType.UiKitElementType(PromoCodesItem::class.java)


    override fun toRecyclerItem(): RecyclerItem {
        // Builds count entries, so a count of 0 or less gives an empty list. Codes are drawn at
        // random on every call, so each rebuild shows different codes.
        val promoCodes = buildList {
            for (
                i in 0 until count
            ) {
                // The range is inclusive, so codes run from "0" to "1000" and may repeat.
                val code = (0..1000).random().toString()
                add(
                    PromoCodeModel(
                        code = code,
                        title = "title " + code
                    )
                )
            }
        }
        return PromoCodesItem.State(
            promoCodeRect = DpRectPresets.presetRect078,
            hint = R.string.promo_code,
            promoCodeText = if (hasPromoCode) "somepromocode" else "",
            promoCodes = promoCodes.mapIndexed { i, promoCode ->
                CategoryItem.State(
                    name = promoCode.code,
                    title = TextValueState(
                        ("${promoCode.code}").uppercase(),
                        TextStyleValue.Res(R.style.Bold_100B_Primary)
                    ),
                    subTitle = TextValueState(promoCode.title, TextStyleValue.Res(R.style.Regular_70_BaseNormal)),
                    premiumTitle = null,
                    deliveryDate = null,
                    isSelected = false,
                    selectedBackground = null,
                    isDividerVisible = i < promoCodes.size,
                    labels = null,
                    endContent = ButtonIconItem.State(
                        promoCode.code,
                        ButtonIconItem.Shape.SQUARE,
                        ButtonIconItem.Fill.NONE,
                        content = ImageValue.Res(res = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_trash),
                    ),
                    rect = if (promoCode == promoCodes.first()) DpRectPresets.presetRect059 else DpRectPresets.presetRect068,
                    onClickListener = null
                )
            },
            loading = loading,
            error = if (hasInvalidCode) "неправильный промокод" else null,
            onPromoCodeBtnClick =::applyPromoCode,
        )
    }

    /**
     * Does nothing while parent is null, that is, before onAction has run.
     */
    private fun applyPromoCode() {
        parent?.onEvent()
    }
    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    /**
     * parent is passed to buildDelegate as it is, so it may be null if onAction has not run yet.
     */
    override fun getItems(): List<DemoItem> = buildDelegate(parent, CabinetMainBinder(this, 1)).builtItems

    data class PromoCodeModel(val code: String, val title: String)
}
