/*
 * Renders a row of two radio boxes and makes them act as a single choice. Init inflates the
 * layout, finds both box views by id and builds the binding from them. bindState wraps each box's
 * click handler. On a click, both boxes are first rebound as unselected. The caller's handler then
 * gets the clicked state marked selected, and that box is rebound as selected. The state object
 * passed in is never changed; only the views show the new selection.
 */
package ru.melvilor.dmbonus.product.ui.selectablebox

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.product.databinding.SelectableBoxRadioBinding
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItemView
import ru.melvilor.dmbonus.zoo.R

class SelectableBoxContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SelectableBoxContainer.View {

    private val binding: SelectableBoxRadioBinding

    init {
        // Inflating with this as root attaches the layout's children here, so the lookups below
        // search them.
        layoutInflater.inflate(R.layout.selectable_box_container_view, this)
        // Each missing box fails construction with its resource name instead of failing later when
        // a state is bound.
        val leftBox = ViewBindings.findChildViewById<RadioBoxItemView>(this, R.id.left_radio_box_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.left_radio_box_view)
            )
        val rightBox = ViewBindings.findChildViewById<RadioBoxItemView>(this, R.id.right_radio_box_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.right_radio_box_view)
            )
        binding = SelectableBoxRadioBinding(this, leftBox, rightBox)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Binds one box with a copy of its state whose onClick first resets the whole row and only
     * then applies the click. The outer state is captured so that the reset can rebuild both
     * boxes. The original itemState.onClick is still called, so the caller sees the click.
     */
    private fun configurationSelecting(
        state: SelectableBoxContainer.State,
        itemView: RadioBoxItem.View,
        itemState: RadioBoxItem.State,
    ) {
        itemView.bindState(
                itemState.copy(
                        onClick = {
                            // Deselect both boxes, then select the clicked one
                            bindState(unselected(state))

                            val copy = it.copy(isSelected = true)

                            itemState.onClick?.invoke(copy)

                            itemView.bindState(copy)
                        },
                )
        )
    }

    /**
     * Clears isSelected on both boxes and keeps every other field, including each box's original
     * onClick. Rebinding from this copy therefore wraps the caller's handler once again instead of
     * wrapping an earlier wrapper.
     */
    private fun unselected(unselectedState: SelectableBoxContainer.State): SelectableBoxContainer.State = unselectedState
        .copy(leftBoxItem = unselectedState.leftBoxItem.copy(isSelected = false))
        .copy(rightBoxItem = unselectedState.rightBoxItem.copy(isSelected = false))

    /**
     * Each call replaces both boxes' click wrappers, and the new wrappers capture this state.
     * Selection changes made by clicks are shown only in the views, not stored back in it.
     */
    override fun bindState(state: SelectableBoxContainer.State) {
        configurationSelecting(state, binding.first, state.leftBoxItem)
        configurationSelecting(state, binding.second, state.rightBoxItem)
    }
}
