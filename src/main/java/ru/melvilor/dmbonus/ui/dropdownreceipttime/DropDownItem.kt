/*
 * Describes one dropdown row for a recycler list: View is the contract a row view implements to
 * receive a State, and State is the immutable data for one row. State implements RecyclerItem, so
 * the list uses provideId for item identity and areContentsTheSame to decide whether a row must be
 * rebound.
 */
package ru.melvilor.dmbonus.ui.dropdownreceipttime


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.basket.InternalId
import ru.melvilor.dmbonus.model.dropdown.DropDownType
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

class DropDownItem {

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val id: String = "",

        val dropDownText: CharSequence,
        val dpPadding: DpRect = Dimens2.defaultPadding,
        val internalId: InternalId? = null,

        val isError: Boolean = false,
        val isTitleVisible: Boolean = false,
        val dropDownType: DropDownType? = null,
        val onReceiptTimeItemClick: ((InternalId) -> Unit)? = null
    ) : RecyclerItem {

        /**
         * The list matches items across updates by this id, so each row needs its own id to be
         * told apart.
         */
        override fun provideId() = id

        override fun withView(): Class<out Any>? = null

        /**
         * Only text, padding, error flag and type are compared; internalId, title visibility and
         * the click callback are not part of this check.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return other is State
                    && dropDownText == other.dropDownText
                    && dpPadding == other.dpPadding
                    && isError == other.isError
                    && dropDownType == other.dropDownType
        }

    }
}
