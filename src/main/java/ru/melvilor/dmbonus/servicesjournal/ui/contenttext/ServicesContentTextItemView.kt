/*
 * Renders one ServicesContentText row as a LinearLayout. The layout is inflated once at
 * construction. bindState then applies the model's paddings, optional background colour, text
 * styling and an optional icon loaded from a URL. Each step in bindState either sets its view or
 * resets it, so a new bind overwrites what an earlier state left behind.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contenttext

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.melvilor.dmbonus.servicesjournal.model.content.ContentPosition
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

internal class ServicesContentTextItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
), ServicesContentTextItem.View {

    /**
     * This block must stay above the findViewById properties below, because initializers run in
     * declaration order and the lookups would otherwise run before inflation.
     */
    init {
        inflate(context, R.layout.services_content_text_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val textView = findViewById<TextView>(R.id.services_content_text_item_view_text)
    private val iconView = findViewById<ImageView>(R.id.services_content_text_item_view_icon)

    override fun bindState(state: ServicesContentTextItem.State) {
        with(state.item) {
            // The model's paddings are in dp and are converted to pixels before becoming this
            // view's own padding.
            setPadding(
                dpToPx(paddings.left),
                dpToPx(paddings.top),
                dpToPx(paddings.right),
                dpToPx(paddings.bottom),
            )

            // backgroundColor is a colour resource id resolved through the context, and null
            // clears any earlier background.
            if (backgroundColor != null) {
                setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
            } else {
                background = null
            }

            textView.text = text
            // TextView.textSize is read as sp. The text colour is always base_dark, whatever the
            // model holds.
            textView.textSize = style.textSize
            textView.setTextColor(ContextCompat.getColor(context, R.color.base_dark))
            textView.typeface = ResourcesCompat.getFont(context, if (style.isTextBold) R.font.bold else R.font.regular)

            // A null or empty URL hides the icon with GONE, so it takes no space.
            if (iconUrl != null && iconUrl.isNotEmpty()) {
                val params = if (state.item.iconSize != null) {
                    LayoutParams(
                        dpToPx(state.item.iconSize!!.width.dp),
                        dpToPx(state.item.iconSize!!.height.dp),
                    )
                } else {
                    LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                }

                params.rightMargin = dpToPx(8.dp)
                // Only TOP pins the icon to the top; any other iconPosition centres it vertically.
                // New params are built on every bind.
                params.gravity = if (iconPosition == ContentPosition.TOP) Gravity.TOP else Gravity.CENTER_VERTICAL

                iconView.layoutParams = params
                iconView.visibility = View.VISIBLE
                iconView.load(iconUrl)
            } else {
                iconView.visibility = View.GONE
            }
        }
    }
}
