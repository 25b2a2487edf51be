/*
 * Holds a static banner row's resource ids and optional click callback, plus an embedded
 * big-button state, along with the view contract that draws it.
 */
package ru.melvilor.dmbonus.ui.staticbanner

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem

class StaticBannerItem {
    data class State(
        val id: String,
        val onClick: (() -> Unit)? = null,
        val imageRes: Int,
        val titleRes: Int,
        val textColorRes: Int,
        val backgroundRes: Int,
        val buttonTextRes: Int,
        val buttonState: BigButtItem.State
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null

        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other
    }

    interface View {
        fun bindState(state: State)
    }
}
