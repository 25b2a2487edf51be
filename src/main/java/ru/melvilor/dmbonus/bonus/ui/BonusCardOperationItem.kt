/*
 * Describes one operation row of a bonus card. State holds a required number title, optional texts
 * and colors, padding and a click handler, and View is the contract that renders it.
 */
package ru.melvilor.dmbonus.bonus.ui

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets

public class BonusCardOperationItem {
    public data class State (
        val id: String,
        val numberTitle: String,
        val codeTitle: String? = null,
        val activeBonusTitle: String? = null,
        val activeBonusColor: ColorValue? = null,
        val inactiveBonusTitle: String? = null,
        val inactiveBonusColor: ColorValue? = null,
        val priceTitle: String? = null,
        val dateTitle: String? = null,
        val activeTitle: String? = null,
        val padding: DpRect = DpRectPresets.defaultItemPadding,
        val onClick: (() -> Unit)? = null,
    ) : RecyclerItem {
        /**
         * The id is returned unchanged, so two rows built with the same id report the same
         * identity.
         */
        override fun provideId(): String = id
        override fun withView(): Class<out Any>? = null
    }

    public interface View {
        fun bindState(state: State)
    }
}
