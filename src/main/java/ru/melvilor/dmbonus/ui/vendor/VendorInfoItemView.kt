/*
 * Shows a title-and-value pair from VendorInfoItem.State in a full-width row inflated once in
 * init. bindState applies the padding, both texts, the optional styles and the value's top margin
 * on each call, so one view can be rebound to new states.
 */
package ru.melvilor.dmbonus.ui.vendor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ext.setPadding
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ui.R

class VendorInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VendorInfoItem.View {

    private var title: TextView
    private var value: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.vendor_info_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        title = findViewById(R.id.title)
        value = findViewById(R.id.value)
    }

    override fun bindState(state: VendorInfoItem.State) {
        setPadding(state.dmPadding)
        title.text = state.title
        value.text = state.value
        // A null style leaves the current text style as it is, so a style applied in an earlier
        // binding stays on a reused view.
        state.titleStyle?.let { title.setTextStyle(it) }
        state.valueStyle?.let { value.setTextStyle(it) }
        // The margin arrives in pixels; the State default converts 4 dp through
        // DimensionUtils.dpToPx.
        setTopMargin(state.valueTopMargin, value)
    }
}
