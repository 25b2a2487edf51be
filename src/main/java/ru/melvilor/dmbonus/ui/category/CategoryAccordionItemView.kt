/*
 * Draws a CategoryAccordionItem.State as a row with a title, a selection image and a divider. The
 * init block inflates the layout, looks up the three children and registers one click listener on
 * the title that reads the lateinit state, so bindState has to come first. Binding sets the title
 * text and style, hides the image unless selected, dims and disables the row when not enabled, and
 * shifts title and divider by level.
 */
package ru.melvilor.dmbonus.ui.category

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.setStartMargin
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ui.R

class CategoryAccordionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CategoryAccordionItem.View {


    private val tvName: TextView
    private val ivSelected: ImageView
    private val divider: View

    /**
     * Assigned only in bindState, so tapping before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var state: CategoryAccordionItem.State

    init {
        LayoutInflater.from(context).inflate(R.layout.category_accordion_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        tvName = findViewById(R.id.category_accordion_item_view_tv_name)
        ivSelected = findViewById(R.id.category_accordion_item_view_iv_selected)
        divider = findViewById(R.id.filter_second_block_item_view_divider)
        tvName.setClickListener {
            state.run {
                // The enabled flag is read from the latest bound state when the tap happens, not
                // captured at init.
                if (enabled) {
                    onClick(category)
                }
            }
        }
    }

    override fun bindState(state: CategoryAccordionItem.State) {
        this.state = state

        tvName.text = state.title
        if (state.selected) {
            TextViewCompat.setTextAppearance(tvName, ru.melvilor.dmbonus.zoo.R.style.Bold_100B_Black)
        } else {
            TextViewCompat.setTextAppearance(tvName, ru.melvilor.dmbonus.zoo.R.style.Regular_100_Black)
        }
        ivSelected.visibility = if (state.selected) View.VISIBLE else View.GONE
        // Every flag and alpha is written in both branches, so reused views carry no state from
        // the row they showed before.
        if (!state.enabled) {
            isClickable = false
            isFocusable = false
            isEnabled = false
            ivSelected.alpha = .3f
            tvName.alpha = .3f
        } else {
            isClickable = true
            isFocusable = true
            isEnabled = true
            ivSelected.alpha = 1f
            tvName.alpha = 1f
        }
        // Name and divider get the same indent, 16 per level plus 16 before dpToPx, so they line
        // up; level 1 gives 32.
        tvName.setStartMargin(DimensionUtils.dpToPx(state.level * 16 + 16))
        divider.setStartMargin(DimensionUtils.dpToPx(state.level * 16 + 16))
        // The divider's top gap stays 16 before dpToPx at every level, unlike its start margin.
        divider.setTopMargin(DimensionUtils.dpToPx(16))
    }

}
