/*
 * Describes one user block row in a recycler list: an id, image, title, text and background
 * colors, ending in either an arrow or a button. The sealed State fixes these shared fields and
 * the recycler hooks, and the View binds one state.
 */
package ru.melvilor.dmbonus.ui.userblock

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem

class UserBlockItem {

    sealed class State : RecyclerItem {

        abstract val id: String

        @get:DrawableRes
        abstract val imageRes: Int

        abstract val title: String

        @get:ColorRes
        abstract val textColorRes: Int

        @get:ColorRes
        abstract val backgroundRes: Int

        /**
         * Uses the subtype's data class equality, so onClick and buttonState also decide whether
         * the contents changed.
         */
        override fun areContentsTheSame(other: RecyclerItem) = this == other

        override fun provideId() = id

        @Suppress("USELESS_CAST")
        override fun withView(): Class<out Any>? = null as? Class<out Any>?

        data class WithArrow(
            override val id: String,
            @DrawableRes override val imageRes: Int,
            override val title: String,
            @ColorRes override val textColorRes: Int,
            @ColorRes override val backgroundRes: Int,
            @ColorRes val arrowColorRes: Int = textColorRes,
            val onClick: () -> Unit
        ) : State()

        /**
         * Carries a nested button state in place of the arrow color and click callback.
         */
        data class WithButton(
            override val id: String,
            @DrawableRes override val imageRes: Int,
            override val title: String,
            @ColorRes override val textColorRes: Int,
            @ColorRes override val backgroundRes: Int,
            val buttonState: BigButtItem.State,
        ) : State()
    }

    interface View {
        fun bindState(state: State)
    }
}
