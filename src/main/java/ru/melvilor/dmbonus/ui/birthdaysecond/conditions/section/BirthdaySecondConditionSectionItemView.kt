/*
 * Draws a condition section as a vertical layout: the inflated layout supplies the title and a
 * rows container, and each bind replaces the rows with one new condition view per condition state.
 */
package ru.melvilor.dmbonus.ui.birthdaysecond.conditions.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.birthdaysecond.conditions.item.BirthdaySecondConditionItemView

/** The section's title over one row per condition. */
class BirthdaySecondConditionSectionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), BirthdaySecondConditionSectionItem.ViewBinder {

    private val title: TextView
    private val conditionsContainer: LinearLayout

    init {
        orientation = VERTICAL
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.birthday_second_condition_section_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        title = findViewById(R.id.tvTitle)
        conditionsContainer = findViewById(R.id.llConditionSectionItemsContainer)
    }

    override fun bindState(state: BirthdaySecondConditionSectionItem.State) {
        title.setText(state.title)
        // Rows from an earlier bind are dropped first, so a reused view never keeps another
        // section's conditions; an empty list leaves the container empty.
        conditionsContainer.removeAllViews()
        state.conditions.forEach { condition ->
            val view = BirthdaySecondConditionItemView(context)
            conditionsContainer.addView(view)
            view.bindState(condition)
        }
    }
}
