/*
 * Describes one pet ration row for a recycler list: State bundles a label, a request state and tag
 * states, and reports a fixed id, so every instance counts as the same item while equals decides
 * whether its content changed.
 */
package ru.melvilor.dmbonus.petprofile.ui.ration

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.tag.TagItem

class PetRationItem {

    class State(label: String, requestState: RequestState, tagStates: ArrayList<TagItem.State>) : RecyclerItem {

        val id = "pet_ration_id"
        val label = label
        val requestState = requestState
        /**
         * Typed as a read-only List though the caller passes an ArrayList; equality compares its
         * elements in order.
         */
        val tagStates: List<TagItem.State> = tagStates

        override fun provideId(): String = id

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (id != other.id) return false
            if (label != other.label) return false
            if (requestState != other.requestState) return false
            if (tagStates != other.tagStates) return false

            return true
        }

        /**
         * Folds the fields with factor 31 in the same order equals checks them, so equal states
         * hash alike.
         */
        override fun hashCode(): Int =
            ((id.hashCode() * 31 + label.hashCode()) * 31 + requestState.hashCode()) * 31 + tagStates.hashCode()

        override fun toString(): String =
            "State(id=$id, label=$label, requestState=$requestState, tagStates=$tagStates)"
    }

    interface Marker
}
