/*
 * Declares the data and contract for a promo-code row in a recycler list. It holds padding
 * presets, a View interface that renders a State, and the State itself, which compares its visible
 * fields for diffing.
 */
package ru.melvilor.dmbonus.ui.promocodeitem

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.DpRect

class PromocodeItem {
    companion object {
        /**
         * The presets differ only in the top inset; the left, right and bottom insets stay at 24,
         * 24 and 16 dp.
         */
        val TOP_24 = DpRect(24.dp, 24.dp, 24.dp, 16.dp)

        val TOP_10 = DpRect(24.dp, 10.dp, 24.dp, 16.dp)

        val TOP_0 = DpRect(24.dp, 0.dp, 24.dp, 16.dp)

        val TOP_16 = DpRect(24.dp, 16.dp, 24.dp, 16.dp)
    }

    interface View {
        fun bindState(state: State)
    }

    class State(
        val dmPadding: DpRect,
        val active: Boolean,
        val code: String?,
        val loadingState: RequestState,
        val clickAction: () -> Unit

    ): RecyclerItem {
        /**
         * clickAction is left out of the comparison, so a new lambda alone does not count as
         * changed content. Any non-State item is never equal.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return if (other is State) {
                dmPadding == other.dmPadding &&
                        active == other.active &&
                        code == other.code &&
                        loadingState == other.loadingState
            } else false
        }

        /**
         * Every State returns this same id, so two of them in one list cannot be told apart by id.
         */
        override fun provideId() = "promocode"

        override fun withView() = null
    }
}
