/*
 * Defines the contract between a recommendation banner's state and the view that draws it. State
 * holds the banner's size, image, callbacks and trackable view state, and the list tells items
 * apart by id.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.presentation.ui.view

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem

class RecommendBannerItem {

    interface View {
        /**
         * Поменять состояние RecyclerItem в RecyclerView.
         */
        fun bindState(state: State)
    }

    /**
     * Стейт баннера рекомендаций.
     */
    data class State(
        val id: String,
        val width: ViewDimension,
        val height: ViewDimension,
        val image: ImageValue,

        val onView: (() -> Unit)? = null,
        val onClick: () -> Unit,

        override val trackableState: ViewState = ViewState.DefaultState,
    ) : VisibilityItem {

        /**
         * Item identity is the id alone, so two states with the same id count as the same list
         * item.
         */
        override fun provideId(): String {
            return id
        }

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return super<VisibilityItem>.areContentsTheSame(other)
        }

        /**
         * Null names no view class; RecyclerBinderImpl maps this State's "#default" key to
         * RecommendBannerItemView.
         */
        override fun withView(): Class<*>? {
            return null
        }
    }
}
