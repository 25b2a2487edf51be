/*
 * Renders a checkbox row as a full-width constraint layout. The layout is inflated once at
 * construction. Each bindState call then copies padding, label and checked flag from a
 * CheckBoxItem.State and sends clicks on the whole row to that state's callback with its id.
 */
package ru.melvilor.dmbonus.ui.checkboxitem

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ui.R

class CheckBoxItemView: ConstraintLayout, CheckBoxItem.View {

    private val checkBox: CheckBox
    private val title: TextView

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.check_box_item_view, this, true)

        // The row fills its parent's width and takes its height from its content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        checkBox = v.findViewById(R.id.checkbox_item_checkbox)
        title = v.findViewById(R.id.checkbox_item_title)

        setBackgroundResource(ru.melvilor.dmbonus.zoo.R.color.baselight5)
        // View foreground only exists from API 23 (M), so older devices get the background colour
        // without the ripple.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.zoo.R.drawable.ripple_square)
        }
    }

    override fun bindState(state: CheckBoxItem.State) {
        applyPadding(state.padding)
        title.text = state.name
        checkBox.isChecked = state.checked
        // The listener is replaced on every bind, so a reused view reports the id of the state
        // bound last, not an earlier one.
        setOnClickListener {
            state.clickAction(state.id)
        }
    }
}
