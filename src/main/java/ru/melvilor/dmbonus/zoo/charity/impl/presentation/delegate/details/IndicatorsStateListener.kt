/*
 * A function object handed to the gallery item. It stores each indicator state change in the
 * delegate, so the next build reuses that state.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details

import ru.melvilor.dmbonus.ui.mediablocks.MediaBlocksIndicatorsView

class IndicatorsStateListener(
    private val delegate: CharityGalleryDetailsDelegate
) : (MediaBlocksIndicatorsView.State) -> Unit {

    override fun invoke(state: MediaBlocksIndicatorsView.State) {
        delegate.indicatorsState = state
    }
}
