/*
 * Model for a map cluster pin: a State carries an id and a Type that is either a plain count or a
 * count with a weight map, and the View contract binds that State.
 */
package ru.melvilor.dmbonus.uikit.pin.cluster

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.pin.PinItem

class PinClusterItem : PinItem {
    sealed interface Type {
        val count: Int

        data class Normal(override val count: Int) : Type
        /**
         * path maps color resource ids to weights, as the pie view reads them.
         */
        data class Pie(override val count: Int, val path: Map<Int, Int>) : Type
    }

    class State(
        val id: String,
        val type: Type
    ) : RecyclerItem {
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }
}
