/*
 * Sends every scroll of the editor list to the fragment, which then recomputes the bottom button
 * container's visibility.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import androidx.recyclerview.widget.RecyclerView

class PetsScrollListener(
    private val fragment: PetsEditorFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        fragment.updateButtonVisibility()
    }
}
