/*
 * Describes one pet switch row for a recycler list: State holds a label and a switcher state and
 * reports a fixed id, so the list sees any instance as the same item and uses equals to detect
 * content changes.
 */
package ru.melvilor.dmbonus.petprofile.ui.switcher

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.switcher.SwitcherItem

class PetSwitchItem {

    class State(label: String, switcherState: SwitcherItem.State) : RecyclerItem {

        val id = "pet_switch_id"
        val label = label
        val switcherState = switcherState

        override fun provideId(): String = id

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (id != other.id) return false
            if (label != other.label) return false
            if (switcherState != other.switcherState) return false

            return true
        }

        /**
         * Uses the same fields as equals, so equal states hash alike.
         */
        override fun hashCode(): Int = (id.hashCode() * 31 + label.hashCode()) * 31 + switcherState.hashCode()

        override fun toString(): String = "State(id=$id, label=$label, switcherState=$switcherState)"
    }

    interface Marker
}
