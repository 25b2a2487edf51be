/*
 * Builds the catalogue of color tokens for the demo screens. A single provider class walks the
 * token groups under ColorToken and turns each one into a titled section of items. For every
 * group, the token values are paired with their property names and handed to
 * TokenColorItem.mapItem. The result is wrapped in a ColorSection whose title is the group's
 * simple class name. Sections come out in a fixed order and are rebuilt on every read of groups,
 * so no state is kept between callers.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

import ru.melvilor.dmbonus.uidemo.ui.color.TokenColorItem
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

/**
 * Implements ColorGroupProvider solely through the groups property and holds no fields, so any two
 * instances yield equal content.
 */
internal class UikitColorTokenMapper : ColorGroupProvider {

    /**
     * This is a getter rather than a stored value, so each access runs buildList again and returns
     * a fresh list; callers that read it repeatedly may want to keep their own copy. The result
     * holds eleven sections in the order they are added below, with Text first and Base last.
     */
    override val groups: List<ColorSection> get() = buildList {
        // Inside apply the token object is the receiver, so bare names like primary read its
        // colors, while the property references keep the labels compile-checked. For example,
        // ColorToken.Text::primary.name yields "primary", so the pair becomes (Text's primary
        // value, "primary").
        ColorToken.Text.apply {
            // add is unqualified and reaches the list being built only as long as the token object
            // declares no add member of its own. The title comes from simpleName, which gives
            // "Text" here; a class without a simple name would produce the string "null" through
            // toString.
            add(
                ColorSection(
                    title = ColorToken.Text::class.simpleName.toString(),
                    items = TokenColorItem.mapItem(
                        listOf(
                            primary to ColorToken.Text::primary.name,
                            secondary to ColorToken.Text::secondary.name,
                            disabled to ColorToken.Text::disabled.name,
                            inversed to ColorToken.Text::inversed.name,
                        )
                    )
                )
            )
        }

        // Link has just two entries, default and inversed; the order of the pairs is the order
        // handed to mapItem.
        ColorToken.Link.apply {
            add(
                ColorSection(
                    title = ColorToken.Link::class.simpleName.toString(),
                    items = TokenColorItem.mapItem(
                        listOf(
                            default to ColorToken.Link::default.name,
                            inversed to ColorToken.Link::inversed.name,
                        )
                    )
                )
            )
        }

        // Icon lists inversed before secondary and tertiary, and reordering these pairs changes
        // the sequence passed to mapItem.
        ColorToken.Icon.apply {
            add(
                ColorSection(
                    title = ColorToken.Icon::class.simpleName.toString(),
                    items = TokenColorItem.mapItem(
                        listOf(
                            base to ColorToken.Icon::base.name,
                            primary to ColorToken.Icon::primary.name,
                            inversed to ColorToken.Icon::inversed.name,
                            secondary to ColorToken.Icon::secondary.name,
                            tertiary to ColorToken.Icon::tertiary.name,
                        )
                    )
                )
            )
        }

        // Surface carries six entries, including brand and darkBackground, which no other group
        // here has.
        ColorToken.Surface.apply {
            add(
                ColorSection(
                    title = ColorToken.Surface::class.simpleName.toString(),
                    items = TokenColorItem.mapItem(
                        listOf(
                            primary to ColorToken.Surface::primary.name,
                            secondary to ColorToken.Surface::secondary.name,
                            disabled to ColorToken.Surface::disabled.name,
                            tertiary to ColorToken.Surface::tertiary.name,
                            brand to ColorToken.Surface::brand.name,
                            darkBackground to ColorToken.Surface::darkBackground.name,
                        )
                    )
                )
            )
        }

        // Border is the largest group at seven entries. To add a token to any group, append
        // another value-to-name pair whose property reference points at the same member.
        ColorToken.Border.apply {
            add(
                ColorSection(
                    title = ColorToken.Border::class.simpleName.toString(),
                    items = TokenColorItem.mapItem(
                        listOf(
                            primary to ColorToken.Border::primary.name,
                            disabled to ColorToken.Border::disabled.name,
                            inversed to ColorToken.Border::inversed.name,
                            specialBrand to ColorToken.Border::specialBrand.name,
                            specialBrandLight to ColorToken.Border::specialBrandLight.name,
                            base to ColorToken.Border::base.name,
                            active to ColorToken.Border::active.name,
                        )
                    )
                )
            )
        }

        // From Focus onward every group uses the same six-shade scale: dark, normal, and light1
        // through light4. Each of these sections therefore gets six items.
        ColorToken.Focus.apply {
            add(
                ColorSection(
                    title = ColorToken.Focus::class.simpleName.toString(),
                    items = TokenColorItem.mapItem(
                        listOf(
                            dark to ColorToken.Focus::dark.name,
                            normal to ColorToken.Focus::normal.name,
                            light1 to ColorToken.Focus::light1.name,
                            light2 to ColorToken.Focus::light2.name,
                            light3 to ColorToken.Focus::light3.name,
                            light4 to ColorToken.Focus::light4.name,
                        )
                    )
                )
            )
        }

        // Nice uses the same shade scale as Focus; only the token object and the class used for
        // the title differ.
        ColorToken.Nice.apply {
            add(
                ColorSection(
                    title = ColorToken.Nice::class.simpleName.toString(),
                    items = TokenColorItem.mapItem(
                        listOf(
                            dark to ColorToken.Nice::dark.name,
                            normal to ColorToken.Nice::normal.name,
                            light1 to ColorToken.Nice::light1.name,
                            light2 to ColorToken.Nice::light2.name,
                            light3 to ColorToken.Nice::light3.name,
                            light4 to ColorToken.Nice::light4.name,
                        )
                    )
                )
            )
        }

        ColorToken.Note.apply {
            add(
                ColorSection(
                    title = ColorToken.Note::class.simpleName.toString(),
                    items = TokenColorItem.mapItem(
                        listOf(
                            dark to ColorToken.Note::dark.name,
                            normal to ColorToken.Note::normal.name,
                            light1 to ColorToken.Note::light1.name,
                            light2 to ColorToken.Note::light2.name,
                            light3 to ColorToken.Note::light3.name,
                            light4 to ColorToken.Note::light4.name,
                        )
                    )
                )
            )
        }

        // Primary here is a whole token group with its own shade scale, distinct from the primary
        // entries inside Text, Icon, Surface and Border.
        ColorToken.Primary.apply {
            add(
                ColorSection(
                    title = ColorToken.Primary::class.simpleName.toString(),
                    items = TokenColorItem.mapItem(
                        listOf(
                            dark to ColorToken.Primary::dark.name,
                            normal to ColorToken.Primary::normal.name,
                            light1 to ColorToken.Primary::light1.name,
                            light2 to ColorToken.Primary::light2.name,
                            light3 to ColorToken.Primary::light3.name,
                            light4 to ColorToken.Primary::light4.name,
                        )
                    )
                )
            )
        }

        ColorToken.Secondary.apply {
            add(
                ColorSection(
                    title = ColorToken.Secondary::class.simpleName.toString(),
                    items = TokenColorItem.mapItem(
                        listOf(
                            dark to ColorToken.Secondary::dark.name,
                            normal to ColorToken.Secondary::normal.name,
                            light1 to ColorToken.Secondary::light1.name,
                            light2 to ColorToken.Secondary::light2.name,
                            light3 to ColorToken.Secondary::light3.name,
                            light4 to ColorToken.Secondary::light4.name,
                        )
                    )
                )
            )
        }

        // Base is added last, so it ends the returned list; any group block placed after this one
        // would follow it.
        ColorToken.Base.apply {
            add(
                ColorSection(
                    title = ColorToken.Base::class.simpleName.toString(),
                    items = TokenColorItem.mapItem(
                        listOf(
                            dark to ColorToken.Base::dark.name,
                            normal to ColorToken.Base::normal.name,
                            light1 to ColorToken.Base::light1.name,
                            light2 to ColorToken.Base::light2.name,
                            light3 to ColorToken.Base::light3.name,
                            light4 to ColorToken.Base::light4.name,
                        )
                    )
                )
            )
        }
    }
}
