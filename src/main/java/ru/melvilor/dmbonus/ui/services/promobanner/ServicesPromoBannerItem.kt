/*
 * Holds the data for one promo banner row in a recycler list. State carries the banner's image,
 * link, click callback and tracking state, and a row view implements View to receive it.
 */
package ru.melvilor.dmbonus.ui.services.promobanner

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableRecyclerItemChild
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState
import androidx.compose.ui.unit.DpRect

class ServicesPromoBannerItem {
    interface View {
        fun bindState(state: State)
    }

    data class State(
        val stamp: Long = 0,
        val id: String,
        val title: String = "",
        val imageUrl: String,
        val url: String,
        val imageHolder: Int? = null,
        val padding: DpRect? = null,
        val onClick: (State) -> Unit,
        val providerAlias: String,
        val productAlias: String,
        override val trackableState: TrackableState = TrackableState()
    ): TrackableRecyclerItemChild {
        /**
         * Only id, imageUrl and stamp are compared, so a change to title, url, padding or
         * imageHolder alone is not treated as a content change.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean =
            other is State && id == other.id && imageUrl == other.imageUrl && stamp == other.stamp

        override fun provideId(): String {
            // Changing stamp gives the same banner a new id: for example, id "a" with stamp 2
            // becomes "a_2".
            return "${id}_$stamp"
        }

        override fun withView(): Class<*>? {
            return null
        }
    }
}
