/*
 * Holds the list-item state for a switch that reveals a list of children names, and the View
 * contract that binds it.
 */
package ru.melvilor.dmbonus.ui.senddatachildren


import com.melvilor.recycli.adapters.RecyclerItem
import androidx.compose.ui.unit.DpRect

class SendDataChildrenItem {

    data class State(
        val id: String,
        val children: List<String>,
        var isChecked: Boolean,
        val onCheckedChanged: ((State) -> Unit)? = null,
        val margins: DpRect? = null
    ) : RecyclerItem {
        override fun provideId(): String {
            return id
        }

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        override fun withView(): Class<out Any>? {
            return null
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
