/*
 * Holds one operation row of a cabinet list: title, price, date and bonus texts, colours and an
 * optional click handler. The generated data class equals covers every property and backs
 * areContentsTheSame, while provideId returns the id the caller supplies.
 */
package ru.melvilor.dmbonus.cabinet.ui

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.zoo.R

class CabinetOperationItem {

    data class State(
        val id: String,
        val title: String?,
        val titleStroked: String?,
        val titleColor: Int = R.color.basedark1,
        val activeBonusColor: Int,
        val price: String?,
        val date: String?,
        val activeBonus: String?,
        val inactiveBonus: String?,
        val inactiveBonusSub: String?,
        val clicked: (() -> Unit)?
    ) : RecyclerItem {

        override fun areContentsTheSame(other: RecyclerItem): Boolean = this == other

        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }
}
