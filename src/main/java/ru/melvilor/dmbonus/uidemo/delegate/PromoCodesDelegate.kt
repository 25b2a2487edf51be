/*
 * Builds the demo for the promo codes form. toRecyclerItem turns four mutable settings into a
 * PromoCodesItem.State with a random list of code rows. getItems exposes those settings as a radio
 * group and three switches, bound to the fields by property reference. onAction stores the parent.
 * applyPromoCode is the item's click action and calls that parent's onEvent; before onAction runs,
 * the click does nothing.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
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
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

internal class PromoCodesDelegate : DemoDelegate, DemoActionHandler {

    private var parent: DemoStateUpdater? = null

    /**
     * This is the number of code rows built on each render; zero gives an empty codes list.
     */
    var promoCodeCount = 0
    /**
     * Each flag swaps in a fixed value. inputText picks "somepromocode" over an empty string, and
     * errorText picks a fixed message over null.
     */
    var inputText = false
    var errorText = false
    var isLoading = false

    override fun getType(): ItemType = ItemType.UiKitElementType(PromoCodesItem::class.java)


    override fun toRecyclerItem(): RecyclerItem {
        val promoCodes = buildList {
            for (
                i in 0 until promoCodeCount
            ) {
                // Each code is a random integer from 0 to 1000 inclusive, drawn anew on every
                // render, so rows can repeat a code.
                val code = (0..1000).random().toString()
                add(
                    PromoCodeModel(
                        code = code,
                        title = "title " + code
                    )
                )
            }
        }
        // Each row uses the code as both id and uppercased title, and the model title as caption.
        // hasDivider is true for every row but the last: with 3 codes, indices 0 and 1 get a
        // divider and index 2 does not. Padding compares by data-class equality with the first
        // model, so only rows equal to it get presetRect059.
        return PromoCodesItem.State(
            dmPadding = DpRectPresets.presetRect078,
            labelRes = R.string.promo_code,
            inputText = if (inputText) "somepromocode" else "",
            codes = promoCodes.mapIndexed { i, promoCode ->
                CategoryItem.State(
                    id = promoCode.code,
                    title = TextValueState(
                        ("${promoCode.code}").uppercase(),
                        TextStyleValue.Res(R.style.Bold_100B_Primary)
                    ),
                    caption = TextValueState(promoCode.title, TextStyleValue.Res(R.style.Regular_70_BaseNormal)),
                    leadingIcon = null,
                    trailingIcon = null,
                    isSelected = false,
                    badge = null,
                    hasDivider = i < promoCodes.lastIndex,
                    data = null,
                    buttonIcon = ButtonIconItem.State(
                        promoCode.code,
                        ButtonIconItem.Shape.SQUARE,
                        ButtonIconItem.Fill.NONE,
                        icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_trash),
                    ),
                    paddings = if (promoCode == promoCodes.first()) DpRectPresets.presetRect059 else DpRectPresets.presetRect068,
                    onClick = null
                )
            },
            isLoading = isLoading,
            errorText = if (errorText) "неправильный промокод" else null,
            clickAction =::applyPromoCode,
        )
    }

    /**
     * This is passed as a function reference, so it reads parent at click time, not when the state
     * was built.
     */
    private fun applyPromoCode() {
        parent?.onEvent()
    }
    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {
        // the choices 0 to 3 codes, and one switch for each of the field's text, its error and its progress
        addRadioGroupDefault(::promoCodeCount, ItemMapper.toLabeledItems(listOf(0, 1, 2, 3)))
        addSwitchDefaults(::inputText)
        addSwitchDefaults(::errorText)
        addSwitchDefaults(::isLoading)
    }.items

    /**
     * The title is always "title " plus the code, so code "42" gives "title 42".
     */
    data class PromoCodeModel(val code: String, val title: String)
}
