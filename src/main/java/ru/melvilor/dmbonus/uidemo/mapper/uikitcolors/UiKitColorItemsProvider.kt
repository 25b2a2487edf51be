/*
 * Supplies colour sections for display: each read of groups builds two ColorSection entries, DM
 * first and ZOO second, and each entry holds six shades that TokenColorItem.mapItem turns into
 * items from pairs of colour value and name.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import ru.melvilor.dmbonus.uidemo.ui.color.TokenColorItem
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

internal class UiKitColorItemsProvider : ColorGroupProvider {

    /**
     * This is a custom getter, so every access rebuilds both sections and re-reads the token
     * values instead of caching them.
     */
    override val groups: List<ColorSection> get() {
        val list = mutableListOf<ColorSection>()
        // The section title is the simple class name, and a null name would become the text
        // "null". Each pair's name comes from a property reference, so it tracks renames. Shades
        // keep the order dark, normal, then light1 to light4.
        list.add(
            ColorSection(
                ColorToken.Common.DM::class.simpleName.toString(),
                TokenColorItem.mapItem(
                    listOf(
                        ColorToken.Common.DM.dark to ColorToken.Common.DM::dark.name,
                        ColorToken.Common.DM.normal to ColorToken.Common.DM::normal.name,
                        ColorToken.Common.DM.light1 to ColorToken.Common.DM::light1.name,
                        ColorToken.Common.DM.light2 to ColorToken.Common.DM::light2.name,
                        ColorToken.Common.DM.light3 to ColorToken.Common.DM::light3.name,
                        ColorToken.Common.DM.light4 to ColorToken.Common.DM::light4.name
                    )
                )
            )
        )
        list.add(
            ColorSection(
                ColorToken.Common.ZOO::class.simpleName.toString(),
                TokenColorItem.mapItem(
                    listOf(
                        ColorToken.Common.ZOO.dark to ColorToken.Common.ZOO::dark.name,
                        ColorToken.Common.ZOO.normal to ColorToken.Common.ZOO::normal.name,
                        ColorToken.Common.ZOO.light1 to ColorToken.Common.ZOO::light1.name,
                        ColorToken.Common.ZOO.light2 to ColorToken.Common.ZOO::light2.name,
                        ColorToken.Common.ZOO.light3 to ColorToken.Common.ZOO::light3.name,
                        ColorToken.Common.ZOO.light4 to ColorToken.Common.ZOO::light4.name,
                    )
                )
            )
        )
        // toList hands back a read-only copy, so callers cannot add to the mutable builder list.
        return list.toList()
    }

}
