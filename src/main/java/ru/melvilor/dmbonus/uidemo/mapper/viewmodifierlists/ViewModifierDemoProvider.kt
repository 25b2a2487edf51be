/*
 * Supplies a fixed catalogue of demo entries that show off the uikit view modifiers: plain sizing
 * and margins, a filled background, rounded corners, solid borders and dashed borders.
 * ViewModifierDemoProvider implements ViewModifierGroupProvider, and its single method builds
 * every entry inline as a chain of Modifier calls, with no shared state or stored fields. Each
 * group pairs one background colour family with one decoration style and varies only the corner
 * mode across its four entries, so the entries in a group can be compared side by side.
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
import ru.melvilor.dmbonus.uikit.marginBottom
import ru.melvilor.dmbonus.uikit.marginLeft
import ru.melvilor.dmbonus.uikit.marginRight
import ru.melvilor.dmbonus.uikit.marginTop
import ru.melvilor.dmbonus.uikit.simpleCorner
import ru.melvilor.dmbonus.uikit.width
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

/**
 * Stateless provider: nothing is cached, so every caller of getGroups receives newly built groups,
 * entries and Modifier chains.
 */
class ViewModifierDemoProvider : ViewModifierGroupProvider {

    /**
     * Returns three groups of four UiDemoViewModifierItem.State entries each; because the body is
     * an expression re-evaluated on each call, every entry's id comes from a fresh
     * Random.nextInt() and changes between calls, so callers should not rely on ids from an
     * earlier call. All entries share a 125 by 150 dp size with 8 dp top and bottom margins, while
     * the horizontal margins depend on position: the first entry uses 8 dp left and 4 dp right,
     * the middle two 4 and 4, the last 4 left and 8 right. Within a group the first entry has
     * square corners and the next three use a 12 dp radius with mode ALL, TOP, then BOTTOM. In
     * Simple1 that first entry simply has no simpleCorner call, while Simple2 and Simple3 pass
     * radius 0 with mode NONE, so the border still draws around square corners. Simple2 adds a
     * solid 4 dp border in Note.normal over a Note.light2 fill, and Simple3 a dashed 4 dp border
     * in Focus.normal over Focus.light3, with two further dimensions of 8 dp and 4 dp passed to
     * borderDashedCorner.
     */
    override fun getGroups(): List<ViewModifierGroup> = listOf(

        ViewModifierGroup("Simple1", listOf(
            UiDemoViewModifierItem.State(Random.nextInt().toString(), "Simple 1 Test 1",
                Modifier()
                    .height(ViewDimension.Dp(125))
                    .width(ViewDimension.Dp(150))
                    .marginTop(8.dp)
                    .marginLeft(8.dp)
                    .marginRight(4.dp)
                    .marginBottom(8.dp)
                    .background(ColorToken.Nice.light2)
            ),
            UiDemoViewModifierItem.State(Random.nextInt().toString(), "Simple 1 Test 2",
                Modifier()
                    .height(ViewDimension.Dp(125))
                    .width(ViewDimension.Dp(150))
                    .marginTop(8.dp)
                    .marginLeft(4.dp)
                    .marginRight(4.dp)
                    .marginBottom(8.dp)
                    .background(ColorToken.Nice.light2)
                    .simpleCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.ALL)
            ),
            UiDemoViewModifierItem.State(Random.nextInt().toString(), "Simple 1 Test 3",
                Modifier()
                    .height(ViewDimension.Dp(125))
                    .width(ViewDimension.Dp(150))
                    .marginTop(8.dp)
                    .marginLeft(4.dp)
                    .marginRight(4.dp)
                    .marginBottom(8.dp)
                    .background(ColorToken.Nice.light2)
                    .simpleCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.TOP)
            ),
            UiDemoViewModifierItem.State(Random.nextInt().toString(), "Simple 1 Test 4",
                Modifier()
                    .height(ViewDimension.Dp(125))
                    .width(ViewDimension.Dp(150))
                    .marginTop(8.dp)
                    .marginLeft(4.dp)
                    .marginRight(8.dp)
                    .marginBottom(8.dp)
                    .background(ColorToken.Nice.light2)
                    .simpleCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.BOTTOM)
            ),
        )),
        ViewModifierGroup("Simple2", listOf(
            UiDemoViewModifierItem.State(Random.nextInt().toString(), "Simple 2 Test 1",
                Modifier()
                    .height(ViewDimension.Dp(125))
                    .width(ViewDimension.Dp(150))
                    .marginTop(8.dp)
                    .marginLeft(8.dp)
                    .marginRight(4.dp)
                    .marginBottom(8.dp)
                    .background(ColorToken.Note.light2)
                    .borderSimpleCorner(ViewDimension.Dp(0), RoundOutlineProvider.RoundMode.NONE, ViewDimension.Dp(4), ColorToken.Note.normal)
            ),
            UiDemoViewModifierItem.State(Random.nextInt().toString(), "Simple 2 Test 1",
                Modifier()
                    .height(ViewDimension.Dp(125))
                    .width(ViewDimension.Dp(150))
                    .marginTop(8.dp)
                    .marginLeft(4.dp)
                    .marginRight(4.dp)
                    .marginBottom(8.dp)
                    .background(ColorToken.Note.light2)
                    .borderSimpleCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.ALL, ViewDimension.Dp(4), ColorToken.Note.normal)
            ),
            UiDemoViewModifierItem.State(Random.nextInt().toString(), "Simple 2 Test 2",
                Modifier()
                    .height(ViewDimension.Dp(125))
                    .width(ViewDimension.Dp(150))
                    .marginTop(8.dp)
                    .marginLeft(4.dp)
                    .marginRight(4.dp)
                    .marginBottom(8.dp)
                    .background(ColorToken.Note.light2)
                    .borderSimpleCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.TOP, ViewDimension.Dp(4), ColorToken.Note.normal)
            ),
            UiDemoViewModifierItem.State(Random.nextInt().toString(), "Simple 2 Test 3",
                Modifier()
                    .height(ViewDimension.Dp(125))
                    .width(ViewDimension.Dp(150))
                    .marginTop(8.dp)
                    .marginLeft(4.dp)
                    .marginRight(8.dp)
                    .marginBottom(8.dp)
                    .background(ColorToken.Note.light2)
                    .borderSimpleCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.BOTTOM, ViewDimension.Dp(4), ColorToken.Note.normal)
            ),
        )),
        ViewModifierGroup("Simple3", listOf(
            UiDemoViewModifierItem.State(Random.nextInt().toString(), "Simple 3 Test 1",
                Modifier()
                    .height(ViewDimension.Dp(125))
                    .width(ViewDimension.Dp(150))
                    .marginTop(8.dp)
                    .marginLeft(8.dp)
                    .marginRight(4.dp)
                    .marginBottom(8.dp)
                    .background(ColorToken.Focus.light3)
                    .borderDashedCorner(ViewDimension.Dp(0), RoundOutlineProvider.RoundMode.NONE, ViewDimension.Dp(4), ColorToken.Focus.normal, ViewDimension.Dp(8), ViewDimension.Dp(4))
            ),
            UiDemoViewModifierItem.State(Random.nextInt().toString(), "Simple 3 Test 2",
                Modifier()
                    .height(ViewDimension.Dp(125))
                    .width(ViewDimension.Dp(150))
                    .marginTop(8.dp)
                    .marginLeft(4.dp)
                    .marginRight(4.dp)
                    .marginBottom(8.dp)
                    .background(ColorToken.Focus.light3)
                    .borderDashedCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.ALL, ViewDimension.Dp(4), ColorToken.Focus.normal, ViewDimension.Dp(8), ViewDimension.Dp(4))
            ),
            UiDemoViewModifierItem.State(Random.nextInt().toString(), "Simple 3 Test 3",
                Modifier()
                    .height(ViewDimension.Dp(125))
                    .width(ViewDimension.Dp(150))
                    .marginTop(8.dp)
                    .marginLeft(4.dp)
                    .marginRight(4.dp)
                    .marginBottom(8.dp)
                    .background(ColorToken.Focus.light3)
                    .borderDashedCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.TOP, ViewDimension.Dp(4), ColorToken.Focus.normal, ViewDimension.Dp(8), ViewDimension.Dp(4))
            ),
            UiDemoViewModifierItem.State(Random.nextInt().toString(), "Simple 3 Test 4",
                Modifier()
                    .height(ViewDimension.Dp(125))
                    .width(ViewDimension.Dp(150))
                    .marginTop(8.dp)
                    .marginLeft(4.dp)
                    .marginRight(8.dp)
                    .marginBottom(8.dp)
                    .background(ColorToken.Focus.light3)
                    .borderDashedCorner(ViewDimension.Dp(12), RoundOutlineProvider.RoundMode.BOTTOM, ViewDimension.Dp(4), ColorToken.Focus.normal, ViewDimension.Dp(8), ViewDimension.Dp(4))
            ),
        )),
    )

}
