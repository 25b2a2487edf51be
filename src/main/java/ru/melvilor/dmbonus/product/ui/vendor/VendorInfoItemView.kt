/*
 * A ConstraintLayout row that shows a title and a value, filling its parent's width and wrapping
 * its height. It implements VendorInfoItem.View, so callers push a VendorInfoItem.State through
 * bindState, which applies text, text styles, the value's top margin and the row padding.
 */
package ru.melvilor.dmbonus.product.ui.vendor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextAppearanceRes
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.product.databinding.VendorInfoBinding
import ru.melvilor.dmbonus.zoo.R

class VendorInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VendorInfoItem.View {

    private val binding = VendorInfoBinding.inflate(getLayoutInflater(), this)

    init {
        LayoutInflater.from(context).inflate(R.layout.vendor_info_item_view, this, true)
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: VendorInfoItem.State) = with(binding) {
        title.text = state.title
        value.text = state.value
        // Styles are applied only when non-null, so a null style leaves whatever appearance the
        // view kept from an earlier bind.
        state.titleStyle?.let { title.setTextAppearanceRes(it) }
        state.valueStyle?.let { value.setTextAppearanceRes(it) }
        value.setTopMargin(state.valueTopMargin)
        setPaddingOrSkip(state.dmPadding)
    }
}
