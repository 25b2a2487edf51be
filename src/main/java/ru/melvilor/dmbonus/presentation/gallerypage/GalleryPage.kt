/*
 * Groups the contract for a gallery screen: the view renders a State, and the view model is told
 * which page became selected.
 */
package ru.melvilor.dmbonus.presentation.gallerypage

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.product.MediaWrap

interface GalleryPage {

    interface ViewModel {

        fun handlePageSelected(pos: Int)
    }

    interface View {
        fun bindState(state: State)
    }

    data class State(
        val medias: List<MediaWrap>,
        val recyclerState: List<RecyclerItem>,
        val selectedPosition: Int = 0
    )
}
