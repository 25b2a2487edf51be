/*
 * Models one perk list entry: State bundles a styled title, an optional subtitle, resource ids for
 * the filled and not-filled looks, and a nested progress circle state, while View binds it.
 * Diffing uses the id for identity and full equality for content.
 */
package ru.melvilor.dmbonus.ui.perk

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

        override fun withView(): Class<out Any>? = null

        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            // Data-class equality compares every constructor property, including
            // progressCircleState, so any field change counts as new content.
            return this == other
        }

        override fun provideId(): String {
            return id
        }
    }

    interface View {

        fun bindState(state: State)
    }
}
