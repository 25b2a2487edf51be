/*
 * Android row view that inflates a layout, checks that it has an icon and a text view, and keeps
 * the text view in a binding. bindState then applies a State: optional margins and paddings, a
 * background color and the text.
 */
package ru.melvilor.dmbonus.promocodes.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.promocodes.databinding.PromoCodeQrInfoBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

internal class PromoCodeQrInfoItemView: LinearLayout, PromoCodeQrInfoItem.View {

    private val binding: PromoCodeQrInfoBinding

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Kotlin runs the init block after super() and before this body, so layout params, orientation
     * and rounded corners are set before the layout is inflated into this view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        getLayoutInflater().inflate(R.layout.promocode_qr_info_item_view, this)
        // The icon is looked up only so that construction fails with a named error if the layout
        // lacks it; the result is not kept.
        findViewById<ImageView>(R.id.promocode_qr_info_item_icon)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.promocode_qr_info_item_icon)}")
        binding = PromoCodeQrInfoBinding(
            this,
            findViewById<DmTextView>(R.id.promocode_qr_info_item_text)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.promocode_qr_info_item_text)}")
        )
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL

        // Corners are rounded with a 16 dp radius.
        setRoundedCornersDp(16.dp, this)
    }

    override fun bindState(state: PromoCodeQrInfoItem.State) {
        // Null margins or paddings are skipped, so a recycled view keeps whatever values it had
        // from its last bind.
        state.margins?.let { setMarginRect(it) }
        state.paddings?.let { setPaddingOrSkip(this, it) }
        // The color is resolved from the view's context, so a resource color follows the current
        // theme.
        setBackgroundColor(state.background.getColor(context))

        binding.qrInfoText.text = state.text
    }

}
