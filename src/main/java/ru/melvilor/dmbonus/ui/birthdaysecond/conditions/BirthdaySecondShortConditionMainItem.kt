/*
 * Defines the render state for the birthday short-conditions card and the binder contract that
 * views implement. The state carries an icon resource, condition sections, a full-terms text state
 * and a drag-pin flag.
 */
package ru.melvilor.dmbonus.ui.birthdaysecond.conditions

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.birthdaysecond.conditions.section.BirthdaySecondConditionSectionItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

class BirthdaySecondShortConditionMainItem {

    data class State(
        val id: String,
        val icon: Int,
        val conditions: List<BirthdaySecondConditionSectionItem.State>,
        val isShowDragPin: Boolean = true,
        val fullTermsState: DmTextItem.State
    ) : RecyclerItem {

        /**
         * The id field is this state's identity as a RecyclerItem.
         */
        override fun provideId() = id
    }

    interface ViewBinder {

        fun bindState(state: State)
    }
}
