/*
 * Scroll listener that records whether the filter list rests at its bottom. In full-screen mode it
 * unpins the visible main button at the bottom and pins it elsewhere.
 */
package ru.melvilor.dmbonus.filters2.presentation.one

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

internal class FilterScrollListener(val fragment: FiltersOneFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // canScrollVertically(1) being false means there is no content below. Requiring
        // SCROLL_STATE_IDLE makes a fling that is still moving count as not at the bottom.
        fragment.atBottom = !recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE

        if (fragment.binding.mainButton.visibility == View.VISIBLE) {
            // setMainButtonFixed is called only when the wanted value differs from the current
            // one: atBottom true wants isFixed false. A null state always counts as different.
            if (((fragment.viewModel.mainButtonStateFlow.value as MainButtonContainer.State.Single?)?.isFixed != !fragment.atBottom) && fragment.settings.isFullScreen) {
                fragment.viewModel.setMainButtonFixed(!fragment.atBottom)
            }
        }
    }
}
