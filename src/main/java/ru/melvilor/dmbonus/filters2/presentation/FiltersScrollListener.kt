/*
 * Keeps the filters screen's main button and top divider in step with the scroll position. On each
 * scroll change it stores two flags on the fragment. shouldRestoreState is true while the list can
 * still scroll down, and hasPendingUpdate is true while it can scroll up.
 */
package ru.melvilor.dmbonus.filters2.presentation

import android.view.View
import androidx.recyclerview.widget.DmSafeRecyclerView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

internal class FiltersScrollListener(
    private val fragment: FiltersSecondFragment,
    private val recyclerView: DmSafeRecyclerView,
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) = with(fragment) {
        shouldRestoreState = recyclerView.canScrollVertically(1)
        hasPendingUpdate = recyclerView.canScrollVertically(-1)
        with(binding) {
            // Only a visible button is adjusted.
            if (filterFragmentButton.visibility == View.VISIBLE) {
                val isFixed = viewModel.mainButtonStateFlow.stateFlow.value?.isFixed
                // For example, if the button state is fixed but the list has reached its bottom
                // (shouldRestoreState = false), the state is rebuilt as not fixed. On wide screens
                // it is never changed.
                if (isFixed != shouldRestoreState) {
                    if (isWideScreen.value.not()) {
                        val current = viewModel.mainButtonState.value
                        // A null state stays null, and only isFixed changes; the current button is
                        // kept.
                        viewModel.mainButtonState.value = if (current != null) {
                            MainButtonContainer.State.Single(isFixed = shouldRestoreState, button = current.button)
                        } else {
                            null
                        }
                    }
                }
            }
            // The divider shows once the content has moved off the top.
            draggerDelimetr.visibility = if (hasPendingUpdate) View.VISIBLE else View.GONE
        }
    }
}
