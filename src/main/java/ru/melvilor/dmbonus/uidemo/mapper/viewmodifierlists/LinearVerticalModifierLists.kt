/*
 * Builds the fixed catalogue of demo items for a vertical linear list, where each item pairs a
 * generated id and a label with a chained Modifier describing its size, margins, background and
 * corner or border styling. getGroups is the only entry point: it builds six local lists of four
 * items each, concatenates them in a fixed order and wraps the result in one ViewModifierGroup. No
 * state is kept between calls, so every call builds fresh item objects with new random ids. Within
 * each list the items mostly differ only in the rounding mode and radius passed to the corner or
 * border call.
 */
package ru.melvilor.dmbonus.uidemo.mapper.viewmodifierlists

import androidx.compose.ui.unit.dp
import kotlin.random.Random
import ru.melvilor.dmbonus.uidemo.ui.modifier.UiDemoViewModifierItem
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.background
import ru.melvilor.dmbonus.uikit.borderDashedCorner
import ru.melvilor.dmbonus.uikit.borderSimpleCorner
import ru.melvilor.dmbonus.uikit.height
import ru.melvilor.dmbonus.uikit.marginLeft
import ru.melvilor.dmbonus.uikit.marginRight
import ru.melvilor.dmbonus.uikit.marginTop
import ru.melvilor.dmbonus.uikit.margins
import ru.melvilor.dmbonus.uikit.simpleCorner
import ru.melvilor.dmbonus.uikit.width
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.DpRectPresets

/**
 * Implements ViewModifierGroupProvider without fields or constructor parameters, so all instances
 * return equivalent catalogues apart from the random ids; the item contents are hard-coded in
 * getGroups rather than taken from input.
 */
class LinearVerticalModifierLists : ViewModifierGroupProvider {

    /**
     * Every item built here shares the same base chain of height ViewDimension.Dp(125), width
     * MatchParent and 8.dp left and right margins; only the top-level margins, colours and corner
     * or border calls vary. Each id comes from Random.nextInt().toString(), so ids change on every
     * call and nothing makes two ids within one call distinct, which matters to any consumer that
     * keys items by id. The item count here is 4 per list times 6 lists, 24 in total.
     */
    override fun getGroups(): List<ViewModifierGroup> {
            // Solid Nice.light2 fills: the first item has no corner call and sets only a 16.dp top
            // margin instead of a preset, while the next three use the presetRect027 margins and a
            // 12 dp simpleCorner whose RoundMode goes ALL, TOP, BOTTOM. In these three the left
            // and right 8.dp calls come after margins(...) in the chain, so they are applied to
            // the Modifier later than the preset.
            val simple1 = listOf(
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Simple 1 Test 1",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginTop(16.dp)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Nice.light2)
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Simple 1 Test 2",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect027)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Nice.light2)
                        .simpleCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.ALL)
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Simple 1 Test 3",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect027)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Nice.light2)
                        .simpleCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.TOP)
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Simple 1 Test 4",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect027)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Nice.light2)
                        .simpleCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.BOTTOM)
                ),
            )
            // Outlined variants using borderSimpleCorner with four arguments in the order radius,
            // RoundMode, stroke width Dp(4) and stroke colour Note.normal over a Note.light2 fill.
            // The first item pairs radius Dp(0) with RoundMode.NONE and the presetRect110 margins;
            // the rest use radius Dp(12) with ALL, TOP and BOTTOM and the presetRect027 margins.
            val simple2 = listOf(
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Simple 2 Test 1",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect110)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Note.light2)
                        .borderSimpleCorner(
                            ViewDimension.Dp(0),
                            RoundOutlineProvider.RoundMode.NONE,
                            ViewDimension.Dp(4),
                            ColorToken.Note.normal
                        )
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Simple 2 Test 1",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect027)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Note.light2)
                        .borderSimpleCorner(
                            ViewDimension.Dp(12),
                            RoundOutlineProvider.RoundMode.ALL,
                            ViewDimension.Dp(4),
                            ColorToken.Note.normal
                        )
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Simple 2 Test 2",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect027)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Note.light2)
                        .borderSimpleCorner(
                            ViewDimension.Dp(12),
                            RoundOutlineProvider.RoundMode.TOP,
                            ViewDimension.Dp(4),
                            ColorToken.Note.normal
                        )
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Simple 2 Test 3",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect027)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Note.light2)
                        .borderSimpleCorner(
                            ViewDimension.Dp(12),
                            RoundOutlineProvider.RoundMode.BOTTOM,
                            ViewDimension.Dp(4),
                            ColorToken.Note.normal
                        )
                ),
            )
            // Dashed-border variants: borderDashedCorner takes the same leading radius, RoundMode,
            // Dp(4) width and colour as borderSimpleCorner plus two more dimensions, Dp(8) then
            // Dp(4), which are identical for every item here. The fill is Focus.light3 with a
            // Focus.normal stroke, and the RoundMode sequence matches simple2: NONE with radius 0,
            // then ALL, TOP, BOTTOM with radius 12.
            val simple3 = listOf(
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Simple 3 Test 1",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect110)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Focus.light3)
                        .borderDashedCorner(
                            ViewDimension.Dp(0),
                            RoundOutlineProvider.RoundMode.NONE,
                            ViewDimension.Dp(4),
                            ColorToken.Focus.normal,
                            ViewDimension.Dp(8),
                            ViewDimension.Dp(4)
                        )
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Simple 3 Test 2",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect027)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Focus.light3)
                        .borderDashedCorner(
                            ViewDimension.Dp(12),
                            RoundOutlineProvider.RoundMode.ALL,
                            ViewDimension.Dp(4),
                            ColorToken.Focus.normal,
                            ViewDimension.Dp(8),
                            ViewDimension.Dp(4)
                        )
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Simple 3 Test 3",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect027)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Focus.light3)
                        .borderDashedCorner(
                            ViewDimension.Dp(12),
                            RoundOutlineProvider.RoundMode.TOP,
                            ViewDimension.Dp(4),
                            ColorToken.Focus.normal,
                            ViewDimension.Dp(8),
                            ViewDimension.Dp(4)
                        )
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Simple 3 Test 4",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect027)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Focus.light3)
                        .borderDashedCorner(
                            ViewDimension.Dp(12),
                            RoundOutlineProvider.RoundMode.BOTTOM,
                            ViewDimension.Dp(4),
                            ColorToken.Focus.normal,
                            ViewDimension.Dp(8),
                            ViewDimension.Dp(4)
                        )
                ),
            )
            // Four Nice.light2 items meant to be read as a run: only the first calls
            // margins(presetRect110), and only the first and last get corners, TOP on the first
            // and BOTTOM on the last, both 12 dp. The two middle items call neither margins nor
            // simpleCorner, so their chains contain only the shared height, width, side margins
            // and background.
            val group1 = listOf(
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Group 1 Test 1",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect110)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Nice.light2)
                        .simpleCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.TOP)
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Group 1 Test 2",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Nice.light2)
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Group 1 Test 3",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Nice.light2)
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Group 1 Test 4",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Nice.light2)
                        .simpleCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.BOTTOM)
                ),
            )
            // Same first, middle and last pattern as group1 but drawn with borderSimpleCorner,
            // each call adding a fifth trailing argument true that the single-item lists in
            // simple2 never pass. The first item uses the presetRect027 margins with
            // RoundMode.TOP, the middle two use radius Dp(0) with RoundMode.NONE and no margins
            // call, and the last uses RoundMode.BOTTOM.
            val group2 = listOf(
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Group 2 Test 1",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect027)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Note.light2)
                        .borderSimpleCorner(
                            ViewDimension.Dp(12),
                            RoundOutlineProvider.RoundMode.TOP,
                            ViewDimension.Dp(4),
                            ColorToken.Note.normal,
                            true
                        )
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Group 2 Test 2",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Note.light2)
                        .borderSimpleCorner(
                            ViewDimension.Dp(0),
                            RoundOutlineProvider.RoundMode.NONE,
                            ViewDimension.Dp(4),
                            ColorToken.Note.normal,
                            true
                        )
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Group 2 Test 3",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Note.light2)
                        .borderSimpleCorner(
                            ViewDimension.Dp(0),
                            RoundOutlineProvider.RoundMode.NONE,
                            ViewDimension.Dp(4),
                            ColorToken.Note.normal,
                            true
                        )
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Group 2 Test 4",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Note.light2)
                        .borderSimpleCorner(
                            ViewDimension.Dp(12),
                            RoundOutlineProvider.RoundMode.BOTTOM,
                            ViewDimension.Dp(4),
                            ColorToken.Note.normal,
                            true
                        )
                )
            )
            // Dashed counterpart of group2: every borderDashedCorner call repeats the simple3
            // arguments and appends true, and only the first item calls margins(presetRect027).
            // From the second item on, background(...) is placed before the side margin calls in
            // the chain, unlike the other lists where it follows them, while the corner sequence
            // is TOP, NONE, NONE, BOTTOM.
            val group3 = listOf(
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Group 3 Test 1",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .margins(DpRectPresets.presetRect027)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Focus.light3)
                        .borderDashedCorner(
                            ViewDimension.Dp(12),
                            RoundOutlineProvider.RoundMode.TOP,
                            ViewDimension.Dp(4),
                            ColorToken.Focus.normal,
                            ViewDimension.Dp(8),
                            ViewDimension.Dp(4),
                            true
                        )
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Group 3 Test 2",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .background(ColorToken.Focus.light3)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .borderDashedCorner(
                            ViewDimension.Dp(0),
                            RoundOutlineProvider.RoundMode.NONE,
                            ViewDimension.Dp(4),
                            ColorToken.Focus.normal,
                            ViewDimension.Dp(8),
                            ViewDimension.Dp(4),
                            true
                        )
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Group 3 Test 3",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .background(ColorToken.Focus.light3)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .borderDashedCorner(
                            ViewDimension.Dp(0),
                            RoundOutlineProvider.RoundMode.NONE,
                            ViewDimension.Dp(4),
                            ColorToken.Focus.normal,
                            ViewDimension.Dp(8),
                            ViewDimension.Dp(4),
                            true
                        )
                ),
                UiDemoViewModifierItem.State(
                    Random.nextInt().toString(),
                    "Group 3 Test 4",
                    Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .background(ColorToken.Focus.light3)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .borderDashedCorner(
                            ViewDimension.Dp(12),
                            RoundOutlineProvider.RoundMode.BOTTOM,
                            ViewDimension.Dp(4),
                            ColorToken.Focus.normal,
                            ViewDimension.Dp(8),
                            ViewDimension.Dp(4),
                            true
                        )
                ),
            )
            // List plus List returns a new read-only list, so data holds the 24 items in the order
            // simple1, simple2, simple3, group1, group2, group3. Reordering the operands reorders
            // the items that consumers receive, while the six source lists are left unchanged.
            val data = simple1 + simple2 + simple3 + group1 + group2 + group3
            // Returns exactly one group titled "Linear Vertical" that holds all 24 items; the six
            // local lists are not exposed as separate groups, so any split into sections must be
            // done by the consumer.
            return listOf(
                ViewModifierGroup("Linear Vertical", data)
            )
        }

}
