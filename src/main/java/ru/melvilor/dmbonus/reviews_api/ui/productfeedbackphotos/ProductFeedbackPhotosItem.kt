/*
 * Holds the data for one recycler list row showing a review's photo strip, and the contract for a
 * view that renders it; `withView` returns null, so no view class is tied to the item.
 */
package ru.melvilor.dmbonus.reviews_api.ui.productfeedbackphotos

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension

class ProductFeedbackPhotosItem {

    data class State(
        val id: String,
        val photos: List<ImageValue>,
        val moreCount: String,
        val borderWidth: ViewDimension.Dp,
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
