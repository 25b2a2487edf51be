/*
 * Renders one ServicesContentTextCard as a ConstraintLayout with a title and a body text.
 * Construction inflates the layout, then sets a fixed 16dp padding and a drawable background.
 * bindState passes the model's paddings to setMargins and hides the title or text when it is
 * empty. It also colours the text and tints the background from the model's palette.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contenttextcard

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

internal class ServicesContentTextCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
), ServicesContentTextCardItem.View {

    /**
     * This block must run before the findViewById properties below, since initializers run in
     * declaration order.
     */
    init {
        inflate(context, R.layout.services_content_text_card_item_view, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val titleView = findViewById<TextView>(R.id.services_content_text_card_item_view_title)
    private val textView = findViewById<TextView>(R.id.services_content_text_card_item_view_text)

    /**
     * The inner padding is always 16dp and does not depend on the model.
     */
    init {
        val defaultPadding = dpToPx(16.dp)
        setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding)
        setBackgroundResource(R.drawable.services_content_text_card_item_view_background)
    }

    override fun bindState(state: ServicesContentTextCardItem.State) {
        with(state.item) {
            // The model's paddings go to setMargins rather than setPadding, so the 16dp padding
            // set in init is kept.
            setMargins(
                dpToPx(paddings.left),
                dpToPx(paddings.top),
                dpToPx(paddings.right),
                dpToPx(paddings.bottom)
            )

            // The palette holds resolved colour ints passed straight to setTextColor, not resource
            // ids.
            val colors = colorPalette
            val title = title
            val text = text

            if (title.isNotEmpty()) {
                titleView.setTextColor(colors.text)
                titleView.text = title
                titleView.visibility = View.VISIBLE
            } else {
                titleView.visibility = View.GONE
            }

            if (text.isNotEmpty()) {
                textView.setTextColor(colors.text)
                textView.text = text
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }

            // A single-colour tint applies to every state of the drawable background set in init.
            backgroundTintList = ColorStateList.valueOf(colors.background)
        }
    }
}
