package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.os.Bundle
import androidx.core.os.BundleCompat
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/** Reads the goods filter kept under GOODS_FILTER_STATE_KEY in arguments or saved state. */
object BundleCompatGoodsFilter {
    fun get(bundle: Bundle): GoodsFilter? =
        BundleCompat.getParcelable(bundle, "GOODS_FILTER_STATE_KEY", GoodsFilter::class.java)
}
