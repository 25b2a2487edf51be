/*
 * Holds the data for one operation row in a recycler list and the contract a view implements to
 * render it. State carries optional texts, colour resources that default to black and an optional
 * click callback.
 */
package ru.melvilor.dmbonus.ui.cabinetoperation

import androidx.annotation.ColorRes
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.R

class CabinetOperationItem {

    data class State(
        val id: String,
        val title: String? = null,
        @ColorRes val titleColor: Int = R.color.colorBlack,
        @ColorRes val activeBonusColor: Int = R.color.colorBlack,
        val price: String? = null,
        val date: String? = null,
        val activeBonus: String? = null,
        val inactiveBonus: String? = null,
        val inactiveBonusSub: String? = null,
        val clicked: (() -> Unit)? = null
    ) : RecyclerItem {

        /**
         * Identity comes from id alone, so the other fields never change the value this returns.
         */
        override fun provideId(): String = id
    }

    interface View {

        fun bindState(state: State)
    }
}
