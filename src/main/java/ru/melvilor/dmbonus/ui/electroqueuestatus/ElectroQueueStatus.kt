/*
 * Defines the states an electro-queue status row can render, each a recycler item whose id comes
 * from the abstract id property. Main requires a queue number, while Error makes every field
 * nullable and can carry a request state. Both default their padding to the shared design token.
 */
package ru.melvilor.dmbonus.ui.electroqueuestatus

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.DesignTokens

class ElectroQueueStatus {

    interface View {
        fun bindState(state: State)
    }

    sealed class State: RecyclerItem {

        abstract val id: String

        override fun provideId(): String = id

        data class Main(
            override val id: String,
            val number: String,
            val window: String?,
            val title: String?,
            val text: String?,
            val dpRect: BasketPadding = DesignTokens.dpRectDefault
        ): State()

        data class Error(
            override val id: String,
            val number: String?,
            val window: String?,
            val title: String?,
            val text: String?,
            val requestState: RequestState? = null,
            val dpRect: BasketPadding = DesignTokens.dpRectDefault
        ): State()
    }
}
