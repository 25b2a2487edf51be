/*
 * A constraint layout that inflates the category and sort binding into itself. It sets full width,
 * wrap-content height and preset padding when created, then passes each button's part of the item
 * state to that button.
 */
package ru.melvilor.dmbonus.ui.filtercategorysort

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ui.databinding.FilterCategorySortBinding
import ru.melvilor.dmbonus.utils.DpRectPresets

class FilterCategorySortView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FilterCategorySortItem.View {
    private val binding = FilterCategorySortBinding.inflate(getLayoutInflater(), this)

    init {
        // These params are set when the view is built, so the view has a width and height even
        // when it is created in code without any.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPaddingRect(DpRectPresets.presetRect068)
    }

    override fun bindState(state: FilterCategorySortItem.State) {
        binding.categoryButton.bindState(state.categoryButtonState)
        binding.sort.bindState(state.sortButtonState)
    }
}
