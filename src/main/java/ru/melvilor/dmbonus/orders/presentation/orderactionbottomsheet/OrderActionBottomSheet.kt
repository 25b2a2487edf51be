/*
 * Shows an order action as an expanded bottom sheet that is not full height. onCreate hands the
 * fragment arguments to OrderActionViewModel.start, and onViewCreated hides the base sheet's own
 * title and bottom areas, looks up the layout's views, and collects the view model's state while
 * the view is at least STARTED. It then seeds that state from the values the view model holds.
 * Each state it receives fills in the title, the two parts of the order number, the optional
 * description, the action button and the close click.
 */
package ru.melvilor.dmbonus.orders.presentation.orderactionbottomsheet

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.bindText
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.buttonPadding
import ru.melvilor.dmbonus.zoo.R

class OrderActionBottomSheet : BaseBottomSheetFragment() {
    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.TermsOfUseBottomSheet
    override val layoutId get() = R.layout.fragment_order_action

    private val orderActionViewModel: OrderActionViewModel by viewModels()
    override val viewModel: BaseViewModel get() = orderActionViewModel

    override fun isExpanded() = true
    override fun isFullHeight() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // start is skipped when arguments are null.
        arguments?.let { orderActionViewModel.start(it, savedInstanceState) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title.visibility = View.GONE
        titleBar.visibility = View.GONE
        bottomContainer.visibility = View.GONE

        titleText = view.findViewById(R.id.order_action_title)
        titleLastPart = view.findViewById(R.id.order_action_title_last_part)
        titleNumber = view.findViewById(R.id.order_action_title_number)
        titleNumberStroked = view.findViewById(R.id.order_action_title_number_stroked)
        description = view.findViewById(R.id.order_action_description)
        actionButton = view.findViewById(R.id.order_action_button)
        closeButton = view.findViewById(R.id.order_close_button)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null state leaves every view untouched.
                orderActionViewModel.state.collect { state ->
                    state?.let {
                        titleText?.text = state.title
                        // The first six characters go through the order_number format string and
                        // the last four go to the stroked view, so "1234567890" shows "123456" and
                        // "7890". A five-character number such as "12345" gives "12345" and
                        // "2345", so the two parts overlap.
                        titleNumber?.bindText(String.format(requireContext().getString(R.string.order_number), state.orderNumber.take(6)))
                        titleNumberStroked?.bindText(state.orderNumber.takeLast(4))
                        titleLastPart?.bindText(state.titleLastPart)
                        // A null description hides the view, so no empty gap is left.
                        state.description?.let {
                            description?.text = it
                            description?.visibility = View.VISIBLE
                        } ?: run {
                            description?.visibility = View.GONE
                        }
                        actionButton?.bindState(state.buttonState)
                        // The listener is replaced on every emission, so it always calls the close
                        // action of the latest state.
                        closeButton?.setClickListener {
                            state.onCloseClickAction()
                        }
                    }
                }
            }
        }

        // Initial screen state is built from the values the view model took from the arguments
        val value = orderActionViewModel
        // This runs on every onViewCreated, so a recreated view overwrites the current state with
        // one rebuilt from the view model's values. The button is a big main button with the
        // primary fill recoloured by the buttonColor resource.
        value.mutableState.value = OrderActionViewModel.State(
            value.title,
            value.titleLastPart,
            value.orderNumber,
            value.description,
            ButtonItem.State(
                id = "order_action_button_state_id",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY.copy(ColorValue.Res(value.buttonColor)),
                text = value.buttonText,
                onClick = value::onClick,
                padding = buttonPadding,
                width = ViewDimension.MatchConstraint
            ),
            value::onCloseClick
        )
    }

    /**
     * These are assigned in onViewCreated, and every use goes through a safe call.
     */
    private var titleText: TextView? = null
    private var titleLastPart: TextView? = null
    private var titleNumber: TextView? = null
    private var titleNumberStroked: TextView? = null
    private var description: TextView? = null
    private var actionButton: ButtonItemView? = null
    private var closeButton: ImageView? = null
}
