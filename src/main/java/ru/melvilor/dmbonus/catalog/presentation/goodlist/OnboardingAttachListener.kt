/*
 * Waits for a fast-filter container row to appear in the list and then shows a one-time address
 * onboarding tooltip. On each attached child it checks that the view has an adapter position, that
 * the list is idle and that it is a FiltersFastContainerItemView. On the first match it
 * unregisters itself and anchors the tooltip to the first matching view inside that row.
 * Dismissing the tooltip runs ShowOnboardingFlagAction with the view model's preferences.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.catalog.ui.onboarding.OnboardingTooltip
import ru.melvilor.dmbonus.catalog.ui.onboarding.OnboardingTooltipItem
import ru.melvilor.dmbonus.ext.findFirstVisibleMatching
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItemView
import ru.melvilor.dmbonus.zoo.R

internal class OnboardingAttachListener(
    private val recyclerView: RecyclerView,
    private val fragment: BaseGoodsListFragment,
) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewDetachedFromWindow(view: View) {
    }

    override fun onChildViewAttachedToWindow(view: View) {
        // NO_POSITION means the view is not currently bound to an adapter item, and the idle check
        // keeps the tooltip from being anchored while the list is still scrolling.
        if ((
                recyclerView.getChildAdapterPosition(view) != RecyclerView.NO_POSITION &&
                    recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE
                ) && view is FiltersFastContainerItemView
        ) {
            // The listener is removed before the anchor lookup, so a row without a visible anchor
            // still ends the attempt and no tooltip appears.
            recyclerView.removeOnChildAttachStateChangeListener(this)
            view.findFirstVisibleMatching()?.let { anchorView ->
                val state = OnboardingTooltipItem.State(
                    title = fragment.getString(R.string.catalog_onboarding_address_title),
                    buttonNarrowCaption = fragment.getString(R.string.catalog_onboarding_address_button),
                    onDismissed = ShowOnboardingFlagAction(fragment.viewModel.dmPreferences)
                )
                OnboardingTooltip(
                    context = anchorView.context,
                    state = state
                ).show(anchorView)
            }
        }
    }
}
