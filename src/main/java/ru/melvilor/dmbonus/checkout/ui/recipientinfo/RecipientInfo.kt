/*
 * Defines the recipient block's state as a recycler item, and the view contract that binds it,
 * with each item identified by its state's id.
 */
package ru.melvilor.dmbonus.checkout.ui.recipientinfo

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

class RecipientInfo {

    data class State(
        val id: String,
        val name: String,
        val middleName: String?,
        val phone: String,
        val padding: DpRect,
        val isCanChange: Boolean,
        val shouldAskMiddleName: Boolean,
        val hasMiddleName: Boolean,
        val isMiddleNameNeedFocus: Boolean = false,
        val recipientMiddleNameEdit: (String) -> Unit,
        val recipientMiddleNameFocusChange: (Boolean) -> Unit,
        val nameEditErrorText: String?,
        val noMiddleNameCheckboxClick: (CheckBoxItem.State) -> Unit,
        val onChangeClickAction: () -> Unit,
        val forceUpdateFactor: Int? = null,
        /** True while a store delivery still lacks an interval (SelectFirstIntervalLambda): the interval, not this block, is the scroll target. */
        val intervalAnchorPosition: Boolean = false
    ) : RecyclerItem {

        /**
         * One more than forceUpdateFactor, e.g. 2 gives 3; copying a state with this value makes
         * it unequal to the old one, because data class equality compares that field.
         */
        val newForceUpdateFactor: Int
            get() = forceUpdateFactor.orZeroInt() + 1

        override fun provideId(): String = id

        /**
         * No view class is given for this item.
         */
        override fun withView(): Class<out Any>? = null
    }

    /**
     * Implemented by the view that shows the recipient block, which receives every new State
     * through bindState.
     */
    interface View {
        fun bindState(state: State)
    }
}
