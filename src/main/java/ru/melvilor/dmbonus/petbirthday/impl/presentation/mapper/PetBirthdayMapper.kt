package ru.melvilor.dmbonus.petbirthday.impl.presentation.mapper

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class PetBirthdayMapper(
    val context: Context,
    val resManager: ResourceProvider,
    val goodItemMapper: GoodItemMapper,
    val productDelegateParamsMapper: ProductDelegateMapper
) {

    /**
     * The span covers the whole text, and EXCLUSIVE_EXCLUSIVE keeps text appended later from
     * taking the Bold_125B_BaseDark style.
     */
    fun SpannableStringBuilder.appendStyledText(text: String) {
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            TextAppearanceSpan(context, R.style.Bold_125B_BaseDark),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        append(spannableString)
    }

    internal companion object {
        /**
         * This is 8dp in pixels, computed once when the companion object is first accessed.
         */
        val spacing = DimensionUtils.toPx(8.dp)
    }
}
