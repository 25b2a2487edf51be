/*
 * Declares the collapsible list header contract: a view binds a state with an image, title,
 * description and collapse toggle.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.header

import ru.melvilor.dmbonus.uikit.ImageValue

class ZooCharityListHeaderItem {

    interface View {

        fun bindState(state: State)

    }

    data class State(
        val id: String,
        val imageValue: ImageValue,
        val title: CharSequence,
        val description: CharSequence,
        val collapse: Collapse
    )

    /**
     * onClick may be null, and then a click on the header's button does nothing.
     */
    data class Collapse(
        val text: String,
        val isCollapse: Boolean,
        val onClick: (() -> Unit)? = null
    )

}
