/*
 * Renders a content button as a full-width 40dp row with text and an optional icon. The
 * constructor inflates the layout and sets a single click listener. bindState stores the latest
 * State, which that listener reads at click time. It then applies margins, text, colours and icon
 * visibility from the button model.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contentbutton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentButton
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class ServicesContentButtonItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ServicesContentButtonItem.View {

    /**
     * Null until the first bindState, so clicks before any bind do nothing.
     */
    private var state: ServicesContentButtonItem.State? = null

    private val iconView: ImageView
    private val textView: TextView

    init {
        inflate(context, R.layout.services_content_button_item_view, this)
        // Height is fixed at 40dp converted to pixels, and width fills the parent.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(Dp(40f))
        )
        setBackgroundResource(R.drawable.background_services_content_button_item)
        setForegroundResource(ru.melvilor.dmbonus.uikit.R.drawable.ripple_rounded_12dp, this)

        iconView = findViewById(R.id.services_content_button_item_view_icon)
        textView = findViewById(R.id.services_content_button_item_view_text)

        // The listener reads the field when clicked, so this one listener serves every rebind; a
        // null onClick does nothing.
        setOnClickListener { state?.let { it.onClick?.invoke(it) } }
    }

    override fun bindState(state: ServicesContentButtonItem.State) {
        this.state = state

        // The model's paddings are applied as outer margins, each converted from dp to pixels.
        setMargins(
            DimensionUtils.dpToPx(state.item.paddings.left),
            DimensionUtils.dpToPx(state.item.paddings.top),
            DimensionUtils.dpToPx(state.item.paddings.right),
            DimensionUtils.dpToPx(state.item.paddings.bottom)
        )

        textView.text = state.item.text

        // The first colour tints the background and the second colours the text; for example,
        // PRIMARY gives a primary background with base_light4 text.
        val buttonColors = when (state.item.style) {
            ServicesContentButton.ButtonStyle.PRIMARY -> Pair(R.color.primary, R.color.base_light4)
            ServicesContentButton.ButtonStyle.SECONDARY -> Pair(R.color.primary_light4, R.color.primary)
            ServicesContentButton.ButtonStyle.TRANSPARENT -> Pair(R.color.colorTransparent, R.color.primary)
        }
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, buttonColors.first))
        textView.setTextColor(ContextCompat.getColor(context, buttonColors.second))

        // A null or empty URL hides the icon with GONE so it takes no space; otherwise the icon is
        // shown and loaded.
        if (state.item.iconUrl.isNullOrEmpty()) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            iconView.load(state.item.iconUrl)
        }
    }
}
