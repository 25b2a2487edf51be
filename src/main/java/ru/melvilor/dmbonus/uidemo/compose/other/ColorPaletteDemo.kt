/*
 * Builds a Compose preview for browsing the theme's colors by group: a row of chips picks a group,
 * and the content area lists one swatch per color, showing its label and ARGB hex code. Group
 * names come from reflecting over the runtime class of DmTheme.color, plus the two fixed names
 * "primitive" and "extra". A when maps each name to a hand-written list of (Color, label) pairs.
 * The groups are built once inside remember, and the selected group lives in a mutableStateOf, so
 * tapping a chip only swaps which group's list is rendered. ColorSwatch and SelectableChip are the
 * leaf composables, and both read DmTheme colors and typography.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.reflect.full.memberProperties
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.theme.Base
import ru.melvilor.dmbonus.uikit.compose.theme.Border
import ru.melvilor.dmbonus.uikit.compose.theme.Common
import ru.melvilor.dmbonus.uikit.compose.theme.DmColor
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.theme.Focus
import ru.melvilor.dmbonus.uikit.compose.theme.Icon
import ru.melvilor.dmbonus.uikit.compose.theme.Input
import ru.melvilor.dmbonus.uikit.compose.theme.Link
import ru.melvilor.dmbonus.uikit.compose.theme.Nice
import ru.melvilor.dmbonus.uikit.compose.theme.Note
import ru.melvilor.dmbonus.uikit.compose.theme.Primary
import ru.melvilor.dmbonus.uikit.compose.theme.Secondary
import ru.melvilor.dmbonus.uikit.compose.theme.Surface
import ru.melvilor.dmbonus.uikit.compose.theme.Text

/**
 * Preview entry point. It holds two pieces of remembered state: the fixed list of groups, and the
 * currently selected group that drives the swatch list.
 */
@Composable
@Preview
fun ColorPalettePreview() {
    // Read during composition. Because the remember below has no keys, the groups keep the colors
    // captured on first composition even if DmTheme.color later yields a different object.
    val themeColor = DmTheme.color
    // The chip order is whatever order memberProperties returns for the runtime class, followed by
    // "primitive" and then "extra". Every name that the when does not match maps to null and is
    // dropped by mapNotNull, so extra properties on the color class produce no chip.
    val colorFields = remember {
        // memberProperties comes from kotlin.reflect.full and needs kotlin-reflect at runtime.
        // toMutableList is needed because map returns a read-only List, and the two extra group
        // names are added to it.
        themeColor::class.memberProperties.map { it.name }.toMutableList().apply {
            // Palette groups that are not properties of DmColor
            add("primitive")
            add("extra")
        }.mapNotNull { propertyName ->
            when (propertyName) {
                // Each branch compares the reflected name against a property reference's name, so
                // renaming a DmColor property keeps the match in sync. A non-null list is wrapped
                // as ColorGroup(propertyName, pairs), which makes the chip text the raw property
                // name, e.g. "surface". Labels are bare member names, so different groups can
                // repeat labels such as "primary".
                DmColor::surface.name -> with(themeColor.surface) {
                    listOf(
                        primary to Surface::primary.name,
                        secondary to Surface::secondary.name,
                        disabled to Surface::disabled.name,
                        tertiary to Surface::tertiary.name,
                        brand to Surface::brand.name,
                        darkBackground to Surface::darkBackground.name,
                    )
                }

                // Seven border colors, each paired with the short name of its Border property.
                DmColor::border.name -> with(themeColor.border) {
                    listOf(
                        primary to Border::primary.name,
                        disabled to Border::disabled.name,
                        inversed to Border::inversed.name,
                        specialBrand to Border::specialBrand.name,
                        specialBrandLight to Border::specialBrandLight.name,
                        base to Border::base.name,
                        active to Border::active.name,
                    )
                }

                // Twelve colors in two families of six (dark, normal, light1 to light4). The "dm"
                // and "zoo" prefixes come only from the property names.
                DmColor::common.name -> with(themeColor.common) {
                    listOf(
                        dmDark to Common::dmDark.name,
                        dmNormal to Common::dmNormal.name,
                        dmLight1 to Common::dmLight1.name,
                        dmLight2 to Common::dmLight2.name,
                        dmLight3 to Common::dmLight3.name,
                        dmLight4 to Common::dmLight4.name,
                        zooDark to Common::zooDark.name,
                        zooNormal to Common::zooNormal.name,
                        zooLight1 to Common::zooLight1.name,
                        zooLight2 to Common::zooLight2.name,
                        zooLight3 to Common::zooLight3.name,
                        zooLight4 to Common::zooLight4.name,
                    )
                }

                // Four text colors. Two of them, primary and inversed, are also the text colors
                // that ColorSwatch and SelectableChip choose between.
                DmColor::text.name -> with(themeColor.text) {
                    listOf(
                        primary to Text::primary.name,
                        secondary to Text::secondary.name,
                        disabled to Text::disabled.name,
                        inversed to Text::inversed.name,
                    )
                }

                // Five icon colors, listed in this explicit order rather than in reflection order.
                DmColor::icon.name -> with(themeColor.icon) {
                    listOf(
                        base to Icon::base.name,
                        primary to Icon::primary.name,
                        inversed to Icon::inversed.name,
                        secondary to Icon::secondary.name,
                        tertiary to Icon::tertiary.name,
                    )
                }

                // Only the two colors under input.surface are shown. Their labels are just
                // "special" and "disable", without the input or surface path.
                DmColor::components.name -> with(themeColor.components) {
                    listOf(
                        input.surface.special to Input.Surface::special.name,
                        input.surface.disable to Input.Surface::disable.name,
                    )
                }

                // Two link colors on one line.
                DmColor::link.name -> with(themeColor.link) { listOf(default to Link::default.name, inversed to Link::inversed.name) }

                // Primary, secondary, note, nice, base and focus all use the same six-step dark,
                // normal, light1 to light4 scale, so each of them yields six swatches.
                DmColor::primary.name -> with(themeColor.primary) {
                    listOf(
                        dark to Primary::dark.name,
                        normal to Primary::normal.name,
                        light1 to Primary::light1.name,
                        light2 to Primary::light2.name,
                        light3 to Primary::light3.name,
                        light4 to Primary::light4.name,
                    )
                }

                // Same six-step scale read from the secondary group.
                DmColor::secondary.name -> with(themeColor.secondary) {
                    listOf(
                        dark to Secondary::dark.name,
                        normal to Secondary::normal.name,
                        light1 to Secondary::light1.name,
                        light2 to Secondary::light2.name,
                        light3 to Secondary::light3.name,
                        light4 to Secondary::light4.name,
                    )
                }

                // Same six-step scale read from the note group.
                DmColor::note.name -> with(themeColor.note) {
                    listOf(
                        dark to Note::dark.name,
                        normal to Note::normal.name,
                        light1 to Note::light1.name,
                        light2 to Note::light2.name,
                        light3 to Note::light3.name,
                        light4 to Note::light4.name,
                    )
                }

                // Same six-step scale read from the nice group.
                DmColor::nice.name -> with(themeColor.nice) {
                    listOf(
                        dark to Nice::dark.name,
                        normal to Nice::normal.name,
                        light1 to Nice::light1.name,
                        light2 to Nice::light2.name,
                        light3 to Nice::light3.name,
                        light4 to Nice::light4.name,
                    )
                }

                // Same six-step scale read from the base group.
                DmColor::base.name -> with(themeColor.base) {
                    listOf(
                        dark to Base::dark.name,
                        normal to Base::normal.name,
                        light1 to Base::light1.name,
                        light2 to Base::light2.name,
                        light3 to Base::light3.name,
                        light4 to Base::light4.name,
                    )
                }

                // Same six-step scale read from the focus group. SelectableChip draws nothing from
                // this group.
                DmColor::focus.name -> with(themeColor.focus) {
                    listOf(
                        dark to Focus::dark.name,
                        normal to Focus::normal.name,
                        light1 to Focus::light1.name,
                        light2 to Focus::light2.name,
                        light3 to Focus::light3.name,
                        light4 to Focus::light4.name,
                    )
                }

                "primitive" -> with(DmPalette) {
                    // Palette colors read from DmPalette rather than from the theme, so they
                    // appear regardless of theme. There are seven hues with six steps each, 42
                    // swatches in total, each labelled with its property name, e.g. "blue300".
                    listOf(
                        base100 to ::base100.name,
                        base200 to ::base200.name,
                        base300 to ::base300.name,
                        base400 to ::base400.name,
                        base500 to ::base500.name,
                        base600 to ::base600.name,

                        blue100 to ::blue100.name,
                        blue200 to ::blue200.name,
                        blue300 to ::blue300.name,
                        blue400 to ::blue400.name,
                        blue500 to ::blue500.name,
                        blue600 to ::blue600.name,

                        violet100 to ::violet100.name,
                        violet200 to ::violet200.name,
                        violet300 to ::violet300.name,
                        violet400 to ::violet400.name,
                        violet500 to ::violet500.name,
                        violet600 to ::violet600.name,

                        pink100 to ::pink100.name,
                        pink200 to ::pink200.name,
                        pink300 to ::pink300.name,
                        pink400 to ::pink400.name,
                        pink500 to ::pink500.name,
                        pink600 to ::pink600.name,

                        green100 to ::green100.name,
                        green200 to ::green200.name,
                        green300 to ::green300.name,
                        green400 to ::green400.name,
                        green500 to ::green500.name,
                        green600 to ::green600.name,

                        red100 to ::red100.name,
                        red200 to ::red200.name,
                        red300 to ::red300.name,
                        red400 to ::red400.name,
                        red500 to ::red500.name,
                        red600 to ::red600.name,

                        orange100 to ::orange100.name,
                        orange200 to ::orange200.name,
                        orange300 to ::orange300.name,
                        orange400 to ::orange400.name,
                        orange500 to ::orange500.name,
                        orange600 to ::orange600.name,
                    )
                }

                "extra" -> with(DmPalette) {
                    // Twenty-three entries, from extra10 to extra230 in steps of 10. Labels again
                    // use the property names.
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

                else -> null
            }.let { colorsOfGroup ->
                if (null == colorsOfGroup) null else ColorGroup(propertyName, colorsOfGroup)
            }
        }
    }
    // first() would throw on an empty list. That cannot happen here, because "primitive" and
    // "extra" always produce groups, so there are at least two chips. The initial selection is
    // whichever group reflection yields first.
    var category by remember {
        // Kept in mutableStateOf so that assigning a new group in a chip's onClick recomposes the
        // swatch list below.
        mutableStateOf(colorFields.first())
    }
    // The component slot holds the chip row. The trailing lambda runs in a lazy-list scope and
    // renders the selected group's swatches.
    ComponentPreview(
        title = "Категории",
        subtitle = "Цвет",
        component = {
            LazyRow(contentPadding = PaddingValues(8.dp)) {
                // Selection is compared by ColorGroup identity: the chips and the state hold the same
                // remembered groups.
                items(colorFields) { group ->
                    SelectableChip(
                        modifier = Modifier,
                        text = group.name,
                        selected = group == category,
                        onClick = { category = group },
                    )
                }
            }
        },
    ) {
        // Each pair is destructured into its color and label. Only the first item gets top
        // padding, and the last gets 16dp at the bottom instead of 8dp. For a two-item group: item
        // 0 gets top 16 and bottom 8, and item 1 gets top 0 and bottom 16. A one-item group gets
        // 16 on both sides.
        itemsIndexed(category.list) { index, (color: Color, name: String) ->
            val paddingTop = if (index == 0) 16.dp else 0.dp
            // lastIndex is read from the current category, so the bottom padding stays correct
            // when the selected group changes size.
            val paddingBottom = if (index == category.list.lastIndex) {
                16.dp
            } else {
                8.dp
            }
            // Horizontal padding is a fixed 8dp. The vertical spacing between swatches comes
            // entirely from the bottom padding computed above.
            ColorSwatch(
                modifier = Modifier.padding(start = 8.dp, top = paddingTop, end = 8.dp, bottom = paddingBottom),
                text = name,
                value = color,
            )
        }
    }
}

/**
 * Draws a full-width, 100dp-tall rounded tile filled with the given color. Its centered text is
 * the label on one line and the ARGB hex code on the next.
 */
@Composable
fun ColorSwatch(
    modifier: Modifier,
    text: String,
    value: Color,
) {
    // The caller's modifier is applied first, so its padding sits outside the colored area. Clip
    // comes before background, so the fill is drawn with the rounded 8dp corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .clip(RoundedCornerShape(size = 8.dp))
            .background(value),
        contentAlignment = Alignment.Center,
    ) {
        // The text color is chosen by the luminance of the fill: above 0.5 uses text.primary,
        // otherwise text.inversed. For example, white (luminance 1.0) gets primary, and black
        // (luminance 0.0) gets inversed.
        val textColor = if (value.luminance() > 0.5) {
            DmTheme.color.text.primary
        } else {
            DmTheme.color.text.inversed
        }
        // Each channel is a float from 0 to 1, multiplied by 255 and truncated by toInt, then
        // printed as two uppercase hex digits with alpha first. Opaque red gives 1.0·255 = 255 for
        // alpha and red, so "#FFFF0000". A channel of 0.5 gives 127.5, which truncates to 127 and
        // prints as "7F".
        Text(
            text = text + "\n" + String.format(
                "#%02X%02X%02X%02X",
                value.alpha.times(255).toInt(),
                value.red.times(255).toInt(),
                value.green.times(255).toInt(),
                value.blue.times(255).toInt(),
            ),
            color = textColor,
            style = DmTheme.typography.s100,
        )
    }
}

/**
 * A tappable label whose colors depend on selected. Selected chips use primary.normal behind
 * text.inversed, and unselected chips use primary.light4 behind text.primary. It holds no state of
 * its own: onClick must update the caller's state for the look to change.
 */
@Composable
fun SelectableChip(
    modifier: Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The selected state is passed in from the caller, where it is computed by comparing each
    // group with the remembered category.
    val backgroundColor = if (selected) {
        DmTheme.color.primary.normal
    } else {
        DmTheme.color.primary.light4
    }
    // The text color flips together with the background, so the two colors are always chosen from
    // the same selected flag.
    val textColor = if (selected) {
        DmTheme.color.text.inversed
    } else {
        DmTheme.color.text.primary
    }
    // Clip comes before background, so the fill has 4dp rounded corners. Padding comes after
    // background, so the 8dp lies inside the colored area around the text.
    Box(
        modifier = modifier
            .clickable { onClick() }
            .clip(RoundedCornerShape(4.dp))
            .background(backgroundColor)
            .padding(8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Uses the same s100 style as the swatch labels.
        Text(
            text = text,
            color = textColor,
            style = DmTheme.typography.s100,
        )
    }
}
