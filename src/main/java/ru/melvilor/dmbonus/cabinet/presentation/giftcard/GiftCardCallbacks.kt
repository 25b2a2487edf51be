/*
 * Routes one-argument callbacks to three unrelated receivers, where the integer kind decides how
 * target and value are cast and what is done with them. Kind 0 binds a list into a gift-card
 * fragment's adapter, kind 1 passes a chosen survey answer to a view model, and every other kind
 * fills a builder with two items for a toolbar tooltip.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.cabinet.presentation.list.ListActionCallback
import ru.melvilor.dmbonus.model.order.OrderSurveyAnswer
import ru.melvilor.dmbonus.orderdetail.presentation.problems.OrderProblemsViewModel
import ru.melvilor.dmbonus.uidemo.delegate.ToolbarTooltipDelegate
import ru.melvilor.dmbonus.uidemo.delegate.TooltipAnchorListener
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.ui.TestOnBoardingTooltipItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem
import ru.melvilor.dmbonus.utils.DpRectPresets

/** Shared one-argument callback; [kind] selects which behaviour runs on [target]. */
class GiftCardCallbacks(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null list, or a fragment whose adapter is null, is ignored without error.
                val fragment = target as GiftCardsFragment
                @Suppress("UNCHECKED_CAST")
                val list = value as List<RecyclerItem>?
                if (list != null) {
                    fragment.recyclerAdapter?.let { adapter ->
                        adapter.bindState(list)
                        // Scrolling is requested only after the new state is bound, so it applies
                        // to the new list.
                        adapter.bindAction(RecyclerAction.RecyclerScrollAction(true))
                    }
                }
            }

            1 -> {
                val viewModel = target as OrderProblemsViewModel
                // A value that is not a RadioItem.State, or whose data is not an
                // OrderSurveyAnswer, throws ClassCastException here.
                val state = value as RadioItem.State
                viewModel.onAnswerSelected(state.data as OrderSurveyAnswer)
            }

            else -> {
                // Reached for any kind other than 0 and 1.
                val delegate = target as ToolbarTooltipDelegate
                val builder = value as DelegateBuilder
                val items = ArrayList<RecyclerItem>()
                // The delegate's button is reused with only its click handler replaced.
                items.add(delegate.buttonState.copy(onClick = ListActionCallback(delegate, 2)))
                val buttonState = ButtonItem.State(
                    id = "",
                    type = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    size = ButtonItem.Size.Medium(),
                    text = "\u041a\u043b\u0438\u043a\u043d\u0438!",
                    padding = DpRectPresets.buttonPadding
                )
                items.add(
                    TestOnBoardingTooltipItem.State(
                        "melvilor_id_text_onboarding",
                        buttonState,
                        delegate.tooltipSettings.gravity,
                        anchorListener = TooltipAnchorListener(delegate)
                    )
                )
                // Items go to the builder in list order: the copied button first, then the tooltip
                // item.
                builder.addItems(items)
            }
        }
    }
}
