package ru.melvilor.dmbonus.catalog.presentation.categorypage

import android.os.Bundle
import androidx.core.os.BundleCompat
import ru.melvilor.dmbonus.analytics.Analytics

/** Reads the products' view type, ARG_VIEW_TYPE, from a screen's arguments. */
object BundleCompatViewFrom {
    fun get(arguments: Bundle): Analytics.ProductViewFrom? =
        BundleCompat.getParcelable(arguments, "ARG_VIEW_TYPE", Analytics.ProductViewFrom::class.java)

    fun getViewType(arguments: Bundle): Analytics.ProductViewFrom? = get(arguments)
}
