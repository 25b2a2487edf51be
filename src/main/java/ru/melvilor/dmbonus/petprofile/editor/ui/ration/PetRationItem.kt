/*
 * Holds the recycler state for the pet ration row: a label, a request state and tag states, plus
 * an empty Marker interface. Row identity comes from a fixed id.
 */
package ru.melvilor.dmbonus.petprofile.editor.ui.ration

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.tag.TagItem

internal class PetRationItem {

    interface Marker

    data class State private constructor(
        val id: String,
        val label: String,
        val requestState: RequestState,
        val tagStates: List<TagItem.State>,
    ) : RecyclerItem {

        // The ration item is always shown under the same recycler id.
        constructor(
            label: String,
            requestState: RequestState.Idle,
            tagStates: ArrayList<TagItem.State>,
        ) : this("pet_ration_id", label, requestState, tagStates)

        override fun provideId(): String = id

        /**
         * Generated data class equality covers id, label, requestState and tagStates, so a change
         * in any of them counts as new content.
         */
        override fun areContentsTheSame(other: RecyclerItem): Boolean {
            return this == other
        }

        override fun withView(): Class<out Any>? = null
    }
}
