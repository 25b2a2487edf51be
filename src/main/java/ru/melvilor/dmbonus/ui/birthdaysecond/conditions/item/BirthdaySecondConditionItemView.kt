/*
 * Displays one BirthdaySecondConditionItem.State as text resolved from a string resource. All
 * three constructors repeat the same setup: horizontal orientation, inflating the layout into this
 * view, width-filling layout params and the text view lookup. Any change to that setup must be
 * made in each of them.
 */
package ru.melvilor.dmbonus.ui.birthdaysecond.conditions.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R

class BirthdaySecondConditionItemView : LinearLayout, BirthdaySecondConditionItem.ViewBinder {

    private val textView: TextView

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL

        // With attachToRoot set to true, inflate returns this view itself, so root.findViewById
        // searches the children that were just inflated.
        val root = LayoutInflater.from(getContext()).inflate(R.layout.birthday_second_condition_item_view, this, true)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        textView = root.findViewById(R.id.tvText)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL

        val root = LayoutInflater.from(getContext()).inflate(R.layout.birthday_second_condition_item_view, this, true)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        textView = root.findViewById(R.id.tvText)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL

        val root = LayoutInflater.from(getContext()).inflate(R.layout.birthday_second_condition_item_view, this, true)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        textView = root.findViewById(R.id.tvText)
    }

    override fun bindState(state: BirthdaySecondConditionItem.State) {
        // state.value is resolved with this view's context when the state is bound, so the text
        // follows that context's current configuration.
        textView.text = context.getString(state.value)
    }

}
