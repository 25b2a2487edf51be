/*
 * Defines the bind contract and the immutable data for a popular-brand cell. State carries the
 * title, the logo URL, the pixel size, the orientation and a click callback. It also acts as a
 * list item: its id and content comparison let the list adapter tell whether an item changed and
 * needs a rebind.
 */
package ru.melvilor.dmbonus.ui.brands.item

import android.widget.LinearLayout

import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class PopularBrandItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * The default height and width are converted from 146dp and 102dp to pixels when each State is
     * created, so the view receives ready pixel values.
     */
    data class State(
        val id: String,
        val title: String,
        val labelUrl: String?,
        val data: Any? = null,
        val height: Int = 146.dp.dpToPx(),
        val width: Int = 102.dp.dpToPx(),
        val orientation: Int = LinearLayout.VERTICAL,
        val onClick: (state: State) -> Unit,
        override val trackableState: ViewState = ViewState.DefaultState
    ) : VisibilityItem {
        /**
         * Only the visible fields are compared. A State that differs only in data, onClick or
         * trackableState counts as having the same content and is not rebound for that reason.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean =
            other is State
                    &&
                    title == other.title
                    &&
                    labelUrl == other.labelUrl
                    &&
                    height == other.height
                    &&
                    width == other.width
                    &&
                    orientation == other.orientation

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
