/*
 * Defines one charity details card for a recycler list: its data, a mutable collapse flag, and the
 * contract a view binds it through.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.detailsinfo

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.label.LabelItemV2

class ZooCharityDetailsInfoItem {

    data class State(
        val id: String,
        val name: CharSequence,
        var isCollapse: Boolean = true,
        val labels: List<LabelItemV2.State>,
        val description: String,
    ) : RecyclerItem {

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {

        fun bindState(state: State)
    }
}
