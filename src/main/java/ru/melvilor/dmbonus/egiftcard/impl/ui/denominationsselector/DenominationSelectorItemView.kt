/*
 * Renders the denomination selector as a wrapping flex list of tags together with a text field
 * that is visible only while isOtherSelected is true. The tags are drawn by an inner
 * RecyclerAdapter that init configures once, before any bind. Each bindState compares the new flag
 * with the one in the previously stored state, so the keyboard is shown or hidden only when the
 * flag changes, not on every rebind.
 */
package ru.melvilor.dmbonus.egiftcard.impl.ui.denominationsselector

import android.content.Context
import android.util.AttributeSet

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

import ru.melvilor.dmbonus.egiftcard.impl.databinding.EGiftCardDenominationBinding
import ru.melvilor.dmbonus.ext.disableChangeAnimations
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.showKeyboard
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.utils.px

internal class DenominationSelectorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), DenominationSelectorItem.View {

    /**
     * Holds the last bound state. It is null until the first bind and is read only for its
     * isOtherSelected flag.
     */
    private var currentState: DenominationSelectorItem.State? = null
    private val binding = EGiftCardDenominationBinding.inflate(layoutInflater, this)
    private val tagListAdapter = RecyclerAdapter()

    init {
        // Fills the parent's width and wraps its height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        setupTagListRecycler()
    }

    override fun bindState(state: DenominationSelectorItem.State) {
        // On the first bind there is no previous state, so the flag counts as false, and a first
        // state with isOtherSelected true opens the keyboard.
        val wasOtherSelected = currentState?.isOtherSelected == true

        // Stored only after the previous flag has been read, or no transition would ever be seen.
        currentState = state

        bindTagList(state)
        bindTextFieldItem(state, wasOtherSelected)
    }

    private fun bindTagList(state: DenominationSelectorItem.State) {
        tagListAdapter.bindState(state.tagList)
    }

    private fun bindTextFieldItem(state: DenominationSelectorItem.State, previousOtherSelected: Boolean) {
        with(binding.textField) {
            isVisible = state.isOtherSelected

            handleKeyboardVisibility(state.isOtherSelected, previousOtherSelected)
            bindState(state.textField)
        }
    }

    /**
     * Only transitions act: false to true shows the keyboard, and true to false hides it. An
     * unchanged flag does nothing.
     */
    private fun handleKeyboardVisibility(isOtherSelected: Boolean, previousOtherSelected: Boolean) {
        when {
            !previousOtherSelected && isOtherSelected -> showKeyboard()
            previousOtherSelected && !isOtherSelected -> hideKeyboard()
        }
    }

    private fun hideKeyboard() {
        binding.textField.hideKeyboard()
    }

    private fun setupTagListRecycler() {
        with(binding.recyclerView) {
            // Row direction with wrapping lays tags out left to right and moves the overflow to
            // new lines, all aligned to the start.
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW).apply {
                flexWrap = FlexWrap.WRAP
                alignItems = AlignItems.FLEX_START
                justifyContent = JustifyContent.FLEX_START
            }
            addItemDecoration(ItemSpacingDecoration(
                horizontalSpacing = 8.dp.px,
                verticalSpacing = 8.dp.px,
            ))
            disableChangeAnimations()
            adapter = tagListAdapter
        }
    }

    private fun showKeyboard() {
        binding.textField.showKeyboard()
    }

}
