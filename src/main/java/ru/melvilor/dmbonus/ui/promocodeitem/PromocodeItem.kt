package ru.melvilor.dmbonus.ui.promocodeitem

import androidx.compose.ui.unit.l
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class PromocodeItem {
    companion object {
        val TOP_24 = l(24f, 24f, 24f, 16f)

        val TOP_10 = l(24f, 10f, 24f, 16f)

        val TOP_0 = l(24f, 0f, 24f, 16f)

        val TOP_16 = l(24f, 16f, 24f, 16f)
    }

    interface View {
        fun bindState(state: State)
    }

    class State(
        val dmPadding: l,
        val active: Boolean,
        val code: String?,
        val loadingState: RequestState,
        val clickAction: () -> Unit

    ): RecyclerItem {
        /**
         * clickAction is left out, so a new lambda alone does not count as changed content.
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
         * Every state shares this id, so the list treats any two promocode items as the same item.
         */
        override fun provideId() = "promocode"

        override fun withView() = null
    }
}
