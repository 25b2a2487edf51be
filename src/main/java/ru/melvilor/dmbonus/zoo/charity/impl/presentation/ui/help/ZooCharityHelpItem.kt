/*
 * Holds the immutable state of a charity help form shown as a recycler item, bundling a payment
 * period selector, amount tags, three text fields and two checkboxes, plus a View contract that
 * binds it.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.help

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemV2
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import androidx.compose.ui.unit.DpRect

class ZooCharityHelpItem {

    /**
     * Paddings, container color, isLoading and onClickHelp have defaults, with onClickHelp null
     * unless a handler is passed; periodPaymentState may be null, while every other form part must
     * be supplied.
     */
    data class State(
        val id: String,
        val title: String,
        val subTitle: String,
        val containerPaddings: DpRect = DpRectPresets.defaultRect,
        val containerColor: ColorValue = ColorToken.transparent,
        val periodPaymentState: SegmentedControlItemV2.State?,
        val optionPaymentItems: List<TagItem.State>,
        val anotherFieldState: TextFieldItem.State,
        val emailFieldState: TextFieldItem.State,
        val fullNameFieldState: TextFieldItem.State,
        val offerCheckboxState: CheckBoxItem.State,
        val personalDataCheckboxState: CheckBoxItem.State,
        val isLoading: Boolean = false,
        val onClickHelp: (() -> Unit)? = null
    ) : RecyclerItem {

        /**
         * Identity comes straight from the constructor id.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        /**
         * Implementations receive the complete State on each bind, not per-field updates.
         */
        fun bindState(state: State)
    }
}
