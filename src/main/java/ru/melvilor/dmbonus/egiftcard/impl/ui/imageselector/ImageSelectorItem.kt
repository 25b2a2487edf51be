/*
 * Describes one image selector row for the recycler adapter: the miniature images, the selected
 * index, a callback taking the clicked index, and the view that binds it.
 */
package ru.melvilor.dmbonus.egiftcard.impl.ui.imageselector

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.uikit.ImageValue

class ImageSelectorItem {

    data class State(
        val id: String,
        val miniatureImages: List<ImageValue?>,
        val selectedIndex: Int = 0,
        val onMiniatureClicked: (Int) -> Unit,
    ) : RecyclerItem {
        override fun provideId(): String = id
    }

    interface View {
        fun bindState(state: State)
    }
}
