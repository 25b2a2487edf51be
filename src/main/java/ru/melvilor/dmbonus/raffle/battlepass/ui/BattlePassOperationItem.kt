/*
 * Holds the immutable data for one history row in a list: two texts, an optional note and styled
 * artifact, a divider flag and padding.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.text.Spanned
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.Dimens2
import androidx.compose.ui.unit.DpRect

internal class BattlePassOperationItem private constructor() {

    data class State(
        val id: String = "battle_pass_history_item_view",
        val title: String,
        val info: String,

        val note: String?,
        val artifact: Spanned?,

        val isShowDivider: Boolean,
        val padding: DpRect = Dimens2.historyItemPadding
    ) : RecyclerItem {

        /**
         * With the default id, every row returns the same id here.
         */
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }
}
