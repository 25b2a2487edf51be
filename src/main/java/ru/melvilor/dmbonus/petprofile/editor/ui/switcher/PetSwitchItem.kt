/*
 * Holds the recycler state for the pet switch row: a label and a switcher state under one fixed
 * id, so successive states share a recycler id.
 */
package ru.melvilor.dmbonus.petprofile.editor.ui.switcher

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.switcher.SwitcherItem

class PetSwitchItem {

    interface Marker

    data class State private constructor(
        val id: String,
        val label: String,
        val switcherState: SwitcherItem.State,
    ) : RecyclerItem {

        // The switch item is always shown under the same recycler id.
        constructor(
            label: String,
            switcherState: SwitcherItem.State,
        ) : this("pet_switch_id", label, switcherState)

        override fun provideId(): String = id

        /**
         * Content equality is the generated data class equals over id, label and switcherState.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        override fun withView(): Class<out Any>? = null
    }
}
