/*
 * Provides a Function1 that picks one of three behaviours by caseIndex and casts the stored
 * receiver to the type that case needs. Case 0 pushes a button state into the gift card screen's
 * URL button. Case 1 runs a stored callback when it receives q5.Hidden. Any other index builds the
 * demo settings for an onboarding tooltip, adding one control per receiver property in a fixed
 * order.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import androidx.compose.material.q5
import ru.melvilor.dmbonus.uidemo.delegate.UiDemoOnBoardingTooltipItemDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.mapper.TextItemMapper
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.button.ButtonItem

/**
 * caseIndex and the receiver's real type must match, since each branch casts both the receiver and
 * the argument without checking.
 */
internal class GiftCardCallback(private val receiver: Any, private val caseIndex: Int) : Function1<Any?, Any> {

    override fun invoke(p0: Any?): Any {
        when (caseIndex) {
            0 -> {
                val receiver = receiver as GiftCardFragment
                val p0 = p0 as ButtonItem.State?
                if (p0 != null) receiver.urlButton?.bindState(p0)
                return Unit
            }

            1 -> {
                val receiver = receiver as Function0<Unit>
                val p0 = p0 as q5
                // The result is true whatever the value, and the callback runs only when the value
                // equals q5.Hidden.
                if (p0 == q5.Hidden) receiver()
                return true
            }

            else -> {
                // Every index other than 0 and 1 reaches this branch.
                val receiver = receiver as UiDemoOnBoardingTooltipItemDelegate
                val p0 = p0 as DelegateBuilder
                with(p0) {
                    // The switch is bound to title, so reading receiver.title just below gives the
                    // value at the moment the builder runs.
                    addSwitch(receiver::title)
                    // The title style can only be picked while the title is shown
                    if (receiver.title) {
                        addSelector(
                            receiver::titleStyle,
                            coil.compose.g(1),
                            ItemMapper.fromPairs(
                                UiDemoOnBoardingTooltipItemDelegate.TitleStyleEnum.entries.map { it.text to it }
                            ),
                        )
                    }
                    addSelector(
                        receiver::captionStyleState,
                        coil.compose.g(1),
                        ItemMapper.fromPairs(
                            UiDemoOnBoardingTooltipItemDelegate.CaptionStyleEnum.entries.map { it.text to it }
                        ),
                    )
                    addSelector(
                        receiver::widthState,
                        coil.compose.g(1),
                        ItemMapper.fromPairs(
                            UiDemoOnBoardingTooltipItemDelegate.WidthEnum.entries.map { it.text to it }
                        ),
                    )
                    // A fixed text item sits between the width and gravity selectors, so it
                    // appears at that place in the list.
                    addItem(TextItemMapper.map("Создать Тестовую среду"))
                    addSelector(
                        receiver::gravity,
                        coil.compose.g(1),
                        ItemMapper.fromPairs(
                            UiDemoOnBoardingTooltipItemDelegate.GravityAnchorEnum.entries.map { it.text to it }
                        ),
                    )
                    addSelector(
                        receiver::position,
                        coil.compose.g(1),
                        ItemMapper.fromPairs(
                            UiDemoOnBoardingTooltipItemDelegate.PositionTooltipEnum.entries.map { it.text to it }
                        ),
                    )
                    // The receiver's footer item is always added last, after every selector.
                    addItem(receiver.footerItem)
                }
                return Unit
            }
        }
    }
}
