/*
 * Builds the text item that shows a Goods title, using a fixed style resource and the default
 * padding preset.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.mapper

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PrizeNameMapper(private val resManager: ResourceProvider) {

    /**
     * The id embeds the goods id, so goods 42 yields "prize_name_42" and each row stays distinct;
     * a null title becomes empty text.
     */
    fun mapPrizeName(goods: Goods) : DmTextItem.State =
        DmTextItem.State(
            id = "prize_name_${goods.id}",
            text = goods.title.orEmpty(),
            textStyle = TextStyleValue.Res(R.style.Regular_70_BaseDark),
            padding = DpRectPresets.presetRectDefault
        )
}
