/*
 * Shows one table row by inflating a layout into itself and filling two text views from the bound
 * state. The views are looked up once at construction and reused on every bind.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contenttexttablerow

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class ServicesContentTextTableRowItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ServicesContentTextTableRowItem.View {

    private val text: TextView
    private val value: TextView

    init {
        // Inflating must come before findViewById, since the two text views only exist once the
        // layout is attached to this view.
        inflate(context, R.layout.services_content_text_table_row_item_view, this)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        text = findViewById(R.id.services_content_text_table_row_item_view_text)
        value = findViewById(R.id.services_content_text_table_row_item_view_value)
    }

    override fun bindState(state: ServicesContentTextTableRowItem.State) {
        // A null paddings value leaves the current padding as it was rather than resetting it to
        // zero.
        state.paddings?.apply {
            setPadding(
                left.toPx(),
                top.toPx(),
                right.toPx(),
                bottom.toPx(),
            )
        }
        text.text = state.text
        value.text = state.value
    }
}
