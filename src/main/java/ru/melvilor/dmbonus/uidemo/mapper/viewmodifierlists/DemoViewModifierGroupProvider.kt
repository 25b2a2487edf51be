/*
 * Supplies fixed demo data for the view-modifier screen: getGroups builds a list holding one
 * ViewModifierGroup, whose items are UiDemoViewModifierItem.State rows, each with a text label, a
 * random id and a Modifier chain. Every row is 125dp tall, matches the parent width and has 8dp
 * left and right margins. Rows differ in their background colour token and in how their corners
 * are treated. The items come in three runs of four, built with simpleCorner, borderSimpleCorner
 * and borderDashedCorner, in that order. Nothing is cached or shared between calls, so each call
 * to getGroups builds a new list of new objects.
 */
package ru.melvilor.dmbonus.uidemo.mapper.viewmodifierlists

import androidx.compose.ui.unit.dp
import kotlin.random.Random
import ru.melvilor.dmbonus.uidemo.ui.modifier.UiDemoViewModifierItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.background
import ru.melvilor.dmbonus.uikit.borderDashedCorner
import ru.melvilor.dmbonus.uikit.borderSimpleCorner
import ru.melvilor.dmbonus.uikit.height
import ru.melvilor.dmbonus.uikit.marginLeft
import ru.melvilor.dmbonus.uikit.marginRight
import ru.melvilor.dmbonus.uikit.marginTop
import ru.melvilor.dmbonus.uikit.simpleCorner
import ru.melvilor.dmbonus.uikit.width
import ru.melvilor.dmbonus.uikit.base.modifier.Modifier
import ru.melvilor.dmbonus.uikit.base.token.ColorToken

/**
 * Реализация интерфейса [ViewModifierGroupProvider].
 * Для генерации Id элементов используется Random.
 */
class DemoViewModifierGroupProvider : ViewModifierGroupProvider {
    /**
     * Builds three lists of four items and joins them with +, so the single group titled Group1
     * holds twelve items in that order, including those whose text reads Group 2 and Group 3. In
     * each run of four, the first two rows get marginTop 16dp and RoundMode.TOP, and the last two
     * have no top margin and use RoundMode.BOTTOM. Ids come from Random.nextInt().toString(), so
     * they change on every call, and code that matches items by id across two calls will see them
     * as different items. The border calls pass positional arguments, whose meaning is set by
     * borderSimpleCorner and borderDashedCorner.
     */
    override fun getGroups(): List<ViewModifierGroup> = listOf(
        ViewModifierGroup(
            title = "Group1",
            items = listOf(
                UiDemoViewModifierItem.State(
                    id = Random.nextInt().toString(),
                    text = "Group 1 Test 1",
                    modifier = Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginTop(16.dp)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Nice.light2)
                        .simpleCorner(
                            radius = ViewDimension.Dp(12),
                            roundMode = RoundOutlineProvider.RoundMode.TOP
                        ),
                ),
                UiDemoViewModifierItem.State(
                    id = Random.nextInt().toString(),
                    text = "Group 1 Test 2",
                    modifier = Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginTop(16.dp)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Nice.light2)
                        .simpleCorner(
                            radius = ViewDimension.Dp(12),
                            roundMode = RoundOutlineProvider.RoundMode.TOP
                        ),
                ),
                UiDemoViewModifierItem.State(
                    id = Random.nextInt().toString(),
                    text = "Group 1 Test 3",
                    modifier = Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Nice.light2)
                        .simpleCorner(
                            radius = ViewDimension.Dp(12),
                            roundMode = RoundOutlineProvider.RoundMode.BOTTOM
                        ),
                ),
                UiDemoViewModifierItem.State(
                    id = Random.nextInt().toString(),
                    text = "Group 1 Test 4",
                    modifier = Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Nice.light2)
                        .simpleCorner(
                            radius = ViewDimension.Dp(12),
                            roundMode = RoundOutlineProvider.RoundMode.BOTTOM
                        ),
                ),
            ) + listOf(
                UiDemoViewModifierItem.State(
                    id = Random.nextInt().toString(),
                    text = "Group 2 Test 1",
                    modifier = Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginTop(16.dp)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Note.light2)
                        .borderSimpleCorner(
                            ViewDimension.Dp(12),
                            RoundOutlineProvider.RoundMode.TOP,
                            ViewDimension.Dp(4),
                            ColorToken.Note.normal,
                            true,
                        ),
                ),
                UiDemoViewModifierItem.State(
                    id = Random.nextInt().toString(),
                    text = "Group 2 Test 2",
                    modifier = Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginTop(16.dp)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .background(ColorToken.Note.light2)
                        .borderSimpleCorner(
                            ViewDimension.Dp(12),
                            RoundOutlineProvider.RoundMode.TOP,
                            ViewDimension.Dp(4),
                            ColorToken.Note.normal,
                            true,
                        ),
                ),
                UiDemoViewModifierItem.State(
                    id = Random.nextInt().toString(),
                    text = "Group 2 Test 3",
                    modifier = Modifier()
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
                            true,
                        ),
                ),
                UiDemoViewModifierItem.State(
                    id = Random.nextInt().toString(),
                    text = "Group 2 Test 4",
                    modifier = Modifier()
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
                            true,
                        ),
                ),
            ) + listOf(
                UiDemoViewModifierItem.State(
                    id = Random.nextInt().toString(),
                    text = "Group 3 Test 1",
                    modifier = Modifier()
                        .height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .marginTop(16.dp)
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
                            true,
                        ),
                ),
                UiDemoViewModifierItem.State(
                    id = Random.nextInt().toString(),
                    text = "Group 3 Test 2",
                    modifier = Modifier().height(ViewDimension.Dp(125))
                        .width(ViewDimension.MatchParent)
                        .background(ColorToken.Focus.light3)
                        .marginTop(16.dp)
                        .marginLeft(8.dp)
                        .marginRight(8.dp)
                        .borderDashedCorner(
                            ViewDimension.Dp(12),
                            RoundOutlineProvider.RoundMode.TOP,
                            ViewDimension.Dp(4),
                            ColorToken.Focus.normal,
                            ViewDimension.Dp(8),
                            ViewDimension.Dp(4),
                            true,
                        ),
                ),
                UiDemoViewModifierItem.State(
                    id = Random.nextInt().toString(),
                    text = "Group 3 Test 3",
                    modifier = Modifier().height(ViewDimension.Dp(125))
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
                            true,
                        ),
                ),
                UiDemoViewModifierItem.State(
                    id = Random.nextInt().toString(),
                    text = "Group 3 Test 4",
                    modifier = Modifier().height(ViewDimension.Dp(125))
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
                            true,
                        ),
                ),
            )
        ),
    )
}
