/*
 * Holds the state and view contract for a recycler item showing a row of feedback photos, an
 * optional "more" counter and a border width.
 */
package ru.melvilor.dmbonus.newreviews.ui.productfeedbackphotos

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension

class ProductFeedbackPhotosItem {

    data class State(
        val id: String,
        val photos: List<ImageValue>,
        val moreCount: String,
        val borderWidth: ViewDimension.Dp
    ) : RecyclerItem {

        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }
}
