/*
 * Inflates a single TextView label and, on bind, sets its text and text appearance from a
 * LabelItem.State.
 */
package ru.melvilor.dmbonus.ui.label

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.setTextAppearanceRes
import ru.melvilor.dmbonus.ui.R

class LabelItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), LabelItem.View {

    val label: TextView

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.label_item_view, this, true)
        // Match-parent width makes the label span a whole line of the flexbox layout manager.
        layoutParams = FlexboxLayoutManager.LayoutParams(
                FlexboxLayoutManager.LayoutParams.MATCH_PARENT,
                FlexboxLayoutManager.LayoutParams.WRAP_CONTENT
        )
        // Marks the container clickable so it consumes touches on the label area.
        isClickable = true
        label = findViewById(R.id.label_item_label)
    }

    override fun bindState(state: LabelItem.State) {
        label.text = state.label
        // The appearance is set on every bind, because a reused view may still carry the other
        // style.
        label.setTextAppearanceRes(state.style.textAppearance)
    }
}
