/*
 * Shows a LabelItem as a single TextView inflated into a FrameLayout. On each bind, bindState sets
 * the label text and the text appearance taken from the state's Style, so styling from an earlier
 * bind does not carry over.
 */
package ru.melvilor.dmbonus.catalog.ui.label

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.setTextAppearanceRes
import ru.melvilor.dmbonus.zoo.R

class LabelItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LabelItem.View {

    val label: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.label_item_view, this)
        // Full-width, wrap-height params of the FlexboxLayoutManager type, set in init before the
        // view is attached.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        isClickable = true

        label = findViewById(R.id.label_item_label)
    }

    override fun bindState(state: LabelItem.State) {
        label.text = state.label
        label.setTextAppearanceRes(state.style.textAppearance)
    }

}
