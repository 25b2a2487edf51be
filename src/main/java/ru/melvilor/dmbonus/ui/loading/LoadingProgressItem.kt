/*
 * Declares the view contract and the recycler-list state for a circular loading indicator. The
 * state supplies its own id and names no view class.
 */
package ru.melvilor.dmbonus.ui.loading

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

@Deprecated("Use LoadingItem from Uikit")
class LoadingProgressItem {

    interface View {

        fun bindState(state: State)

    }

    /**
     * trackThickness is in pixels: 3 dp converted when the state is built, unless a value is
     * given.
     */
    data class State (
        val id: String,
        val trackThickness: Int = DimensionUtils.dpToPx(3),
        val background: Int,
        val dmPadding: DpRect = Dimens2.defaultPadding
    ) : RecyclerItem {

        override fun provideId(): String {
            return id
        }

        /**
         * Returning null leaves the view class unspecified for the adapter.
         */
        override fun withView(): Class<out Any>? {
            return null
        }

    }

}
