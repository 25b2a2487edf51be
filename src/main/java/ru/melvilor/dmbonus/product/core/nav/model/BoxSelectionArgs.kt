/*
 * Holds the parcelable arguments for the box selection screen: a target id, the box choices and an
 * Int code, all with defaults.
 */
package ru.melvilor.dmbonus.product.core.nav.model

import android.os.Parcelable

import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

@kotlinx.parcelize.Parcelize
data class BoxSelectionArgs(
    val forId: String = "",
    val boxes: List<Box> = emptyList(),
    val laterCode: Int = 0,
    val goodsDelegateAnalyticsData: GoodsDelegateAnalyticsData? = null
) : Parcelable {

    @kotlinx.parcelize.Parcelize
    data class Box(
        val gid: ProductUniqueId,
        val title: String,
        val count: Int?
    ) : Parcelable

    /**
     * Product2 is not Parcelable, and its toString prints goods=null with the productId.
     */
    data class Product2(val productId: ProductUniqueId? = null) {
        override fun toString(): String = "Product(goods=null, productId=$productId)"
    }
}
