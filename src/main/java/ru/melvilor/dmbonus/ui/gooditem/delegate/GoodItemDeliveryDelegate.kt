/*
 * Fills a delivery-hint TextView from one of three HintData shapes, chosen by a when on the
 * concrete type; null or any other implementation hides the view. Version1 maps a
 * Goods.DeliveryFlags value to a fixed string and icon, Version2 shows a given text and icon, and
 * Version3 does the same but may drop the icon. Every icon is set as the start compound drawable,
 * sized to a square computed once from 16dp.
 */
package ru.melvilor.dmbonus.ui.gooditem.delegate

import android.view.View
import android.widget.TextView
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.isEsheFlavor
import ru.melvilor.dmbonus.zoo.R

object GoodItemDeliveryDelegate {

    /**
     * Not sealed, so setDeliveryHint needs its else branch, which also hides the hint for any
     * other implementation.
     */
    interface HintData {

        data class Version1(
            val displayableDeliveryFlag: Goods.DeliveryFlags,
            val timeIsGreater1745: Boolean = false
        ) : HintData

        data class Version2(
            val iconResId: Int,
            val text: String
        ): HintData

        data class Version3(
            val iconResId: Int,
            val text: String,
            val isShowIcon: Boolean
        ): HintData
    }

    /**
     * Lazy so the dp conversion runs on first use only and is then reused for every icon.
     */
    private val iconSizeDelegate = lazy { DimensionUtils.dpToPx(16f.dp).toInt() }

    private fun getIconSize(): Int = iconSizeDelegate.value

    fun setDeliveryHint(deliveryHint: TextView, data: HintData?) {
        when (data) {
            is HintData.Version1 -> setDeliveryFlags(deliveryHint, data)
            is HintData.Version2 -> setData(deliveryHint, data)
            is HintData.Version3 -> setData(deliveryHint, data)
            else -> deliveryHint.visibility = View.GONE
        }
    }

    private fun setDeliveryFlags(deliveryHint: TextView, data: HintData.Version1) {
        val displayableDeliveryFlag = data.displayableDeliveryFlag
        val timeIsGreater1745 = data.timeIsGreater1745
        if (!isEsheFlavor(AppConfig.defaultDomain)) deliveryHint.visibility = View.GONE
        when {
            displayableDeliveryFlag == ru.melvilor.dmbonus.domain.legacy.model.goods.Goods.DeliveryFlags.STORE_INSTORE -> {
                deliveryHint.visibility = View.VISIBLE
                deliveryHint.setText(R.string.available_instore)
                deliveryHint.setDrawable(ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_instore)
            }
            displayableDeliveryFlag == ru.melvilor.dmbonus.domain.legacy.model.goods.Goods.DeliveryFlags.STORE_PICKUP -> {
                deliveryHint.visibility = View.VISIBLE
                deliveryHint.setText(R.string.get_pickup)
                deliveryHint.setDrawable(ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_store_pickup)
            }
            displayableDeliveryFlag == ru.melvilor.dmbonus.domain.legacy.model.goods.Goods.DeliveryFlags.COURIER_EXPRESS_COURIER -> {
                deliveryHint.visibility = View.VISIBLE
                // For express courier, timeIsGreater1745 picks the tomorrow string, otherwise the
                // today string.
                deliveryHint.setText(if(timeIsGreater1745) R.string.express_delimiter_tomorow else R.string.express_delimiter_today)
                deliveryHint.setDrawable(ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_express)
            }
            displayableDeliveryFlag == ru.melvilor.dmbonus.domain.legacy.model.goods.Goods.DeliveryFlags.COURIER_COURIER -> {
                deliveryHint.visibility = View.VISIBLE
                deliveryHint.setText(R.string.courier_delimiter_short)
                deliveryHint.setDrawable(ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_delivery)
            }
            displayableDeliveryFlag == ru.melvilor.dmbonus.domain.legacy.model.goods.Goods.DeliveryFlags.POS_AVAILABLE -> {
                deliveryHint.visibility = View.VISIBLE
                deliveryHint.setText(R.string.pos_delimiter_short)
                deliveryHint.setDrawable(ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_pickup)
            }
            else -> deliveryHint.visibility = View.GONE
        }
    }

    /**
     * Version2 always shows both text and icon.
     */
    private fun setData(deliveryHint: TextView, data: HintData.Version2) {
        deliveryHint.visibility = View.VISIBLE
        deliveryHint.text = data.text
        deliveryHint.setDrawable(data.iconResId)
    }

    private fun setData(deliveryHint: TextView, data: HintData.Version3) {
        deliveryHint.visibility = View.VISIBLE
        deliveryHint.text = data.text
        // When isShowIcon is false the resource becomes null, which clears any icon left from an
        // earlier bind.
        deliveryHint.setDrawable(data.iconResId.takeIf { data.isShowIcon })
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set here; mutate keeps the
     * bounds change from reaching other users of the same drawable resource. A null resId clears
     * the start drawable, and top, end and bottom are always cleared.
     */
    private fun TextView.setDrawable(resId: Int?) {
        val drawable = resId?.let { getDrawableCompat(it, this) }
        drawable?.mutate()?.setBounds(0, 0, getIconSize(), getIconSize())
        setCompoundDrawables(drawable, null, null, null)
    }

}
