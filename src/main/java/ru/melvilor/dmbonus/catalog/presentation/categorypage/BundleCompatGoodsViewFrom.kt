package ru.melvilor.dmbonus.catalog.presentation.categorypage

import android.os.Bundle
import androidx.core.os.BundleCompat
import ru.melvilor.dmbonus.analytics.Analytics

/** Reads the screen's origin, ARG_VIEW_FROM, from its arguments. */
object BundleCompatGoodsViewFrom {
    fun get(arguments: Bundle): Analytics.GoodsViewFrom? =
        BundleCompat.getParcelable(arguments, "ARG_VIEW_FROM", Analytics.GoodsViewFrom::class.java)
}
