/*
 * Models one catalog section entry for a recycler list: a State with identity, colours, image and
 * click or animation callbacks, a View that renders it, and a closed set of visual phases.
 */
package ru.melvilor.dmbonus.catalog.ui.section

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue

class SectionCatalogItem {

    /**
     * condition is the only var, so the phase can change on an existing instance. Because it is
     * part of the generated equals and hashCode, changing it also changes equality for that
     * instance.
     */
    data class State(
        val id: String,
        val name: String = "",
        var condition: Condition,
        val selectColorValue: ColorValue,
        val unselectColorValue: ColorValue,
        val image: ImageValue?,
        val isSmallImage: Boolean = false,
        val data: Any? = null,
        val isSelected: Boolean = false,

        val onAnimationEnd: ((State) -> Unit)? = null,
        val onClick: ((State) -> Unit)? = null,
    ) : RecyclerItem {
        /**
         * The adapter identifies this entry by id alone, whatever the other fields hold.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface View {
        fun bindState(state: State)
    }

    sealed interface Condition {
        data object Idle : Condition
        data object AnimateLoadingBackground : Condition
        data object AnimateLoadingImage : Condition
        data object Simmer : Condition
    }
}
