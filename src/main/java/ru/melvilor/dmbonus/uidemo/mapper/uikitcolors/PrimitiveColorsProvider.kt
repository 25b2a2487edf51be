/*
 * Builds seven primitive palette sections as ColorSection values for ColorGroupProvider, namely
 * Base, Blue, Violet, Pink, Green, Red and Orange, added in that order. Each section pairs
 * ColorValue.Res wrappers around R.color resources with a hand-written suffix label, and
 * TokenColorItem.mapItem turns the pair list into that section's items. Nothing is cached, so
 * every read of groups rebuilds all the lists and sections.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import ru.melvilor.dmbonus.uidemo.ui.color.TokenColorItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state; the sections are a fixed list written in code rather than discovered from
 * resources at run time.
 */
class PrimitiveColorsProvider : ColorGroupProvider {

    /**
     * A getter built with buildList, not a stored list, so each access allocates a new
     * List<ColorSection> with new items, and identity comparisons between reads never match.
     */
    override val groups: List<ColorSection> get() = buildList {

        // Base is the largest palette, with 22 entries: 100 with ten suffixed variants, 200 to
        // 500, then 600 with six suffixed variants. Labels are typed by hand and must be kept in
        // step with the resource name, e.g. R.color.base100_48 goes with "100_48".
        val colorBaseList = listOf(
            ColorValue.Res(R.color.base100) to "100",
            ColorValue.Res(R.color.base100_05) to "100_05",
            ColorValue.Res(R.color.base100_08) to "100_08",
            ColorValue.Res(R.color.base100_10) to "100_10",
            ColorValue.Res(R.color.base100_15) to "100_15",
            ColorValue.Res(R.color.base100_20) to "100_20",
            ColorValue.Res(R.color.base100_30) to "100_30",
            ColorValue.Res(R.color.base100_40) to "100_40",
            ColorValue.Res(R.color.base100_48) to "100_48",
            ColorValue.Res(R.color.base100_50) to "100_50",
            ColorValue.Res(R.color.base100_80) to "100_80",
            ColorValue.Res(R.color.base200) to "200",
            ColorValue.Res(R.color.base300) to "300",
            ColorValue.Res(R.color.base400) to "400",
            ColorValue.Res(R.color.base500) to "500",
            ColorValue.Res(R.color.base600) to "600",
            ColorValue.Res(R.color.base600_00) to "600_00",
            ColorValue.Res(R.color.base600_20) to "600_20",
            ColorValue.Res(R.color.base600_30) to "600_30",
            ColorValue.Res(R.color.base600_70) to "600_70",
            ColorValue.Res(R.color.base600_80) to "600_80",
            ColorValue.Res(R.color.base600_90) to "600_90",
        )

        // The title is the only thing telling sections apart, since labels such as "100" recur in
        // every palette.
        add(
            ColorSection(
                title = "Primitive Base",
                items = TokenColorItem.mapItem(colorBaseList),
            )
        )

        // Blue has 8 entries and is the only palette besides Base with a 600_00 variant.
        val colorBlueList = listOf(
            ColorValue.Res(R.color.blue100) to "100",
            ColorValue.Res(R.color.blue200) to "200",
            ColorValue.Res(R.color.blue200_30) to "200_30",
            ColorValue.Res(R.color.blue300) to "300",
            ColorValue.Res(R.color.blue400) to "400",
            ColorValue.Res(R.color.blue500) to "500",
            ColorValue.Res(R.color.blue600) to "600",
            ColorValue.Res(R.color.blue600_00) to "600_00",
        )

        add(
            ColorSection(
                title = "Primitive Blue",
                items = TokenColorItem.mapItem(colorBlueList),
            )
        )

        // Violet, Pink and Green share one shape of 7 entries: 100 to 600 plus a 200_30 variant.
        val colorVioletList = listOf(
            ColorValue.Res(R.color.violet100) to "100",
            ColorValue.Res(R.color.violet200) to "200",
            ColorValue.Res(R.color.violet200_30) to "200_30",
            ColorValue.Res(R.color.violet300) to "300",
            ColorValue.Res(R.color.violet400) to "400",
            ColorValue.Res(R.color.violet500) to "500",
            ColorValue.Res(R.color.violet600) to "600",
        )

        add(
            ColorSection(
                title = "Primitive Violet",
                items = TokenColorItem.mapItem(colorVioletList),
            )
        )

        // Same 7-entry shape as Violet.
        val colorPinkList = listOf(
            ColorValue.Res(R.color.pink100) to "100",
            ColorValue.Res(R.color.pink200) to "200",
            ColorValue.Res(R.color.pink200_30) to "200_30",
            ColorValue.Res(R.color.pink300) to "300",
            ColorValue.Res(R.color.pink400) to "400",
            ColorValue.Res(R.color.pink500) to "500",
            ColorValue.Res(R.color.pink600) to "600",
        )

        add(
            ColorSection(
                title = "Primitive Pink",
                items = TokenColorItem.mapItem(colorPinkList),
            )
        )

        // Same 7-entry shape as Violet and Pink.
        val colorGreenList = listOf(
            ColorValue.Res(R.color.green100) to "100",
            ColorValue.Res(R.color.green200) to "200",
            ColorValue.Res(R.color.green200_30) to "200_30",
            ColorValue.Res(R.color.green300) to "300",
            ColorValue.Res(R.color.green400) to "400",
            ColorValue.Res(R.color.green500) to "500",
            ColorValue.Res(R.color.green600) to "600",
        )

        add(
            ColorSection(
                title = "Primitive Green",
                items = TokenColorItem.mapItem(colorGreenList),
            )
        )

        // Red and Orange have 6 entries each, only the plain steps 100 to 600 with no suffixed
        // variants.
        val colorRedList = listOf(
            ColorValue.Res(R.color.red100) to "100",
            ColorValue.Res(R.color.red200) to "200",
            ColorValue.Res(R.color.red300) to "300",
            ColorValue.Res(R.color.red400) to "400",
            ColorValue.Res(R.color.red500) to "500",
            ColorValue.Res(R.color.red600) to "600",
        )

        add(
            ColorSection(
                title = "Primitive Red",
                items = TokenColorItem.mapItem(colorRedList),
            )
        )

        val colorOrangeList = listOf(
            ColorValue.Res(R.color.orange100) to "100",
            ColorValue.Res(R.color.orange200) to "200",
            ColorValue.Res(R.color.orange300) to "300",
            ColorValue.Res(R.color.orange400) to "400",
            ColorValue.Res(R.color.orange500) to "500",
            ColorValue.Res(R.color.orange600) to "600",
        )

        // Orange is added last, so it is the final section in the returned list.
        add(
            ColorSection(
                title = "Primitive Orange",
                items = TokenColorItem.mapItem(colorOrangeList),
            )
        )
    }

}
