/*
 * Draws a ServicesFormTextItem.State into an inflated layout that holds a text view and an icon.
 * bindState applies the paddings and then the text, size, color and font. It passes any clickable
 * fragment to ServicesJournalUtils.setClickableText, and it shows or hides the icon last.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.formtext

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import ru.melvilor.dmbonus.servicesjournal.ServicesJournalUtils
import ru.melvilor.dmbonus.ext.setSize
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class ServicesFormTextItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    ConstraintLayout(context, attrs, defStyleAttr),
    ServicesFormTextItem.View {

    private val text: AppCompatTextView
    private val icon: ImageView

    init {
        // The layout has to be inflated before the findViewById calls below, because those look up
        // children of this layout.
        inflate(context, R.layout.services_form_text_item_view, this)
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        text = findViewById(R.id.services_form_text_item_view_text)
        icon = findViewById(R.id.services_form_text_item_view_icon)
    }

    override fun bindState(state: ServicesFormTextItem.State) {
        // Paddings are set only when present, so a null value leaves whatever padding an earlier
        // bind set.
        state.paddings?.apply {
            setPadding(
                DimensionUtils.dpToPx(left),
                DimensionUtils.dpToPx(top),
                DimensionUtils.dpToPx(right),
                DimensionUtils.dpToPx(bottom)
            )
        }

        text.text = state.text
        text.setTextSize(state.fontSize)
        // textColor and font are resource ids resolved here, and a null textColor falls back to
        // R.color.base_dark.
        text.setTextColor(ContextCompat.getColor(text.context, state.textColor ?: R.color.base_dark))
        text.typeface = ResourcesCompat.getFont(text.context, state.font)

        // Without clickableText, setClickableText is never called. When it is called, the
        // underline flag and the callback are passed as given, and the callback may be null.
        state.clickableText?.let { clickableText ->

            val clickableTextColor = ContextCompat.getColor(text.context, state.clickableTextColor ?: R.color.primary)

            with(ServicesJournalUtils) {
                text.setClickableText(clickableText, clickableTextColor, state.isClickableTextUnderline, state.clickableCallback)
            }
        }

        state.leftIcon?.let {
            icon.setImageResource(it)

            // The same dp value is used for width and height, so the icon is square. Without a
            // size, the icon keeps its current dimensions.
            state.leftIconSize?.let {
                icon.setSize(DimensionUtils.dpToPx(it), DimensionUtils.dpToPx(it))
            }

            icon.visibility = View.VISIBLE

        } ?: kotlin.run {
            icon.visibility = View.GONE
        }
    }
}
