/*
 * Describes a switch row for electronic receipts in a recycler list, which a View receives through
 * bindState. Only the id is required. Styling defaults to null, the switch starts unchecked and
 * the change callback may be absent.
 */
package ru.melvilor.dmbonus.ui.electronicrecepits

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue

class ElectronicReceiptsToggleItem {
    data class State(
        val id: String,
        val index: Int? = null,
        val backgroundColor: ColorValue? = null,
        val cardBackgroundColor: ColorValue? = null,
        val switchBackgroundColor: ColorValue? = null,
        val paddings: DpRect? = null,
        val isChecked: Boolean = false,
        val onCheckedAction: ((Boolean) -> Unit)? = null
    ) : RecyclerItem {
        override fun withView(): Class<out Any>? = null

        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
