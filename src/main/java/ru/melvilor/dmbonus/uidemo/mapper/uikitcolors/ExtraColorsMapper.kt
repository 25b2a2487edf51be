/*
 * Builds the color-demo section for the ColorToken.Extra palette by pairing each of its 23 tokens
 * with its own property name and handing the pairs to TokenColorItem.mapItem under one section.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import ru.melvilor.dmbonus.uidemo.ui.color.TokenColorItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

class ExtraColorsMapper : ColorGroupProvider {

    /**
     * A custom getter with no backing field, so the token list and section are rebuilt on every
     * access.
     */
    override val groups: List<ColorSection> get() {
        // Inside with, a bare extra10 reads the token, and ::extra10.name gives the property's own
        // name, "extra10", as the label.
        val extraPairs = with(ColorToken.Extra) {
            listOf(
                extra10 to ::extra10.name,
                extra20 to ::extra20.name,
                extra30 to ::extra30.name,
                extra40 to ::extra40.name,
                extra50 to ::extra50.name,
                extra60 to ::extra60.name,
                extra70 to ::extra70.name,
                extra80 to ::extra80.name,
                extra90 to ::extra90.name,
                extra100 to ::extra100.name,
                extra110 to ::extra110.name,
                extra120 to ::extra120.name,
                extra130 to ::extra130.name,
                extra140 to ::extra140.name,
                extra150 to ::extra150.name,
                extra160 to ::extra160.name,
                extra170 to ::extra170.name,
                extra180 to ::extra180.name,
                extra190 to ::extra190.name,
                extra200 to ::extra200.name,
                extra210 to ::extra210.name,
                extra220 to ::extra220.name,
                extra230 to ::extra230.name,
            )
        }
        // The single section takes its title from the class simple name; simpleName is nullable,
        // so toString() would give "null" if it were missing.
        val sections = listOf(
            ColorSection(
                ColorToken.Extra::class.simpleName.toString(),
                TokenColorItem.mapItem(extraPairs, ViewDimension.MatchParent),
            ),
        )
        return sections
    }
}
