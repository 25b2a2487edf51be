/*
 * Holds the data for an operation row: title, info, an optional note and styled artifact text, a
 * divider flag, and padding taken from a preset by default. Views implementing View receive a
 * State through bindState.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.text.Spanned
import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class BattlePassOperationItem {

    interface View {

        fun bindState(state: State)
    }

    data class State(
        val id: String,
        val title: String,
        val info: String,
        val note: String? = null,
        val artifact: Spanned? = null,
        val isShowDivider: Boolean = true,
        val padding: DpRect = DpRectPresets.defaultPadding,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }
}
