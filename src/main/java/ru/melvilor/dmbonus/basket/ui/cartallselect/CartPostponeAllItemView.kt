/*
 * Renders a cart row with a checkbox, its label and a delete button, and passes taps to callbacks
 * held in the most recently bound state. The delete button is set up once at construction.
 * bindState stores the state and refreshes padding, checkbox selection and delete button
 * visibility. Every click handler reads the stored state only when tapped, so taps before the
 * first bindState do nothing, and later binds swap the callbacks without re-registering listeners.
 */
package ru.melvilor.dmbonus.basket.ui.cartallselect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import ru.melvilor.dmbonus.basket.databinding.CartPostponeAllBinding
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CartPostponeAllItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), CartPostponeAllItem.View {

    /**
     * Null until bindState runs, which is why every handler reaches the callbacks through safe
     * calls.
     */
    private var state: CartPostponeAllItem.State? = null
    private val binding = CartPostponeAllBinding.bind(getLayoutInflater().inflate(R.layout.cart_postpone_all_item_view, this))
    private val resManager = ResourceProvider(context)
    /**
     * Ignores the CheckBoxItem.State it receives and only reports that a tap happened, so the
     * callback never learns the new checked value from this view.
     */
    private val onCheckboxClicked: (CheckBoxItem.State) -> Unit = {
        state?.onPostponeAllCheckboxClicked?.invoke()
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        bindDeleteButton()
        // Tapping the label toggles the checkbox as well
        binding.checkboxText.setOnClickListener {
            with(binding.checkbox) {
                isChecked = !isChecked
            }
            state?.onPostponeAllCheckboxClicked?.invoke()
        }
    }

    override fun bindState(state: CartPostponeAllItem.State) {

        this.state = state

        setPaddingOrSkip(state.padding)

        bindCheckbox(state)

        // INVISIBLE rather than GONE keeps the button's space, so the row's layout does not shift
        // when the button is hidden.
        binding.deleteButton.visibility = if (state.isDeleteButtonVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun bindCheckbox(state: CartPostponeAllItem.State) {
        binding.checkbox.bindState(
            CheckBoxItem.State(
                "cart_postpone_all_checkbox_item",
                "",
                isSelected = state.isPostponeAllCheckboxChecked,
                onClick = onCheckboxClicked
            )
        )
    }

    /**
     * Called only from init, so the caption and style never change afterwards; the click lambda
     * looks up the current state at tap time instead of capturing one.
     */
    private fun bindDeleteButton() {
        binding.deleteButton.bindState(
            ButtonNarrowItem.State(
                id = "cart_postpone_all_delete_button",
                caption = TextValueState(
                    value = resManager.getString2(R.string.basket_delete_selected),
                    style = TextStyleValue.Res(
                        value = R.style.Bold_70B
                    )
                ),
                fill = ButtonNarrowItem.Fill.PRIMARY,
                size = ButtonNarrowItem.Size.LARGE,
                onClick = { state?.onDeleteButtonClicked?.invoke() }
            )
        )
    }
}
