/*
 * Converts feature item models into list text item states, one per model in input order, all with
 * the same text style and padding.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate.mapper

import ru.melvilor.dmbonus.goldenfeature.feature.domain.model.FeatureItemModel
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

object DmTextItemMapper {
    @JvmStatic
    fun toTextItems(list: List<FeatureItemModel>): ArrayList<DmTextItem.State> {
        return list.mapTo(ArrayList(list.size)) { model ->
            DmTextItem.State(
                id = model.hashCode().toString(),
                text = model.text,
                appearance = R.style.Regular_100_BaseDark,
                padding = DpRectPresets.presetRect102
            )
        }
    }
}
