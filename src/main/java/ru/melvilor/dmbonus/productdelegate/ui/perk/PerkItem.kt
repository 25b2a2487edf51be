/*
 * Defines the display state of one perk row and the contract its view implements.
 */
package ru.melvilor.dmbonus.productdelegate.ui.perk

import android.text.Spannable
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressCircleItem
import ru.melvilor.dmbonus.zoo.R

class PerkItem {
    data class State(
        val id: String,
        val percent: Int,
        val hasOneFilled: Boolean,
        val xVisible: Boolean,
        val xCount: Int = 0,
        val title: Spannable,
        val subTitle: String?,
        val iconNotFilled: Int? = null,
        val iconFilled: Int? = null,
        val percentMinus: Int? = null,
        val percentMinusNotFilled: Int = R.color.colorGray,
        val percentMinusFilled: Int = R.color.colorGray,

        val progressCircleState: ProgressCircleItem.State
    ) : RecyclerItem {
        /**
         * The recycler item id is the state's id, so two states sharing an id count as the same
         * item.
         */
        override fun provideId(): String {
            return id
        }
    }

    interface View {
        fun bindState(state: State)
    }
}
