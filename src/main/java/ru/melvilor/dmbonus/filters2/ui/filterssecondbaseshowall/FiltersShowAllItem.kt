/*
 * Holds the state for a row that invokes a click callback, plus the view contract that renders
 * that state through bindState.
 */
package ru.melvilor.dmbonus.filters2.ui.filterssecondbaseshowall

import androidx.compose.ui.unit.DpRect

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.utils.DpRectPresets.presetRect046

class FiltersShowAllItem {

  data class State(
    val id: String,
    val textValue: TextValueState,
    val onClick: () -> Unit,
    val isNewListingEnabled: Boolean,
    val margins: DpRect = presetRect046,
  ) : IdProvider, RecyclerItem {

    /**
     * The row's identity is the id exactly as passed in, so two states with equal ids report the
     * same identity.
     */
    override fun provideId(): String = id

    /**
     * Returns null, so the state names no view class of its own.
     */
    override fun withView(): Class<out Any>? = null
  }

  interface View {

    fun bindState(state: State)
  }
}
