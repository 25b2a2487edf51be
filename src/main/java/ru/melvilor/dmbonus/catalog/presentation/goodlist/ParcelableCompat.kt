package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.os.Bundle
import androidx.core.os.BundleCompat
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/**
 * Reads parcelables from a bundle through the typed API of API 33 and above.
 */
object ParcelableCompat {

    /** The goods filter kept under "GOODS_FILTER_STATE_KEY", or null. */
    fun getGoodsFilter(bundle: Bundle): GoodsFilter? =
        BundleCompat.getParcelable(bundle, "GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
}
