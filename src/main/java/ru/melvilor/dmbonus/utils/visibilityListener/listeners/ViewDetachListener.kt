/*
 * Clears the recorded ids of detaching RecyclerView children so the scroll listener can report
 * them again later. The id comes from an advertisement's token or from trackable data, and it is
 * removed from both the local and external sets. With keepShownOnDetach set, nothing is removed.
 */
package ru.melvilor.dmbonus.utils.visibilityListener.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

/**
 * Removes the ids of detached views from the shown sets, unless they are kept after detach.
 */
internal class ViewDetachListener(
    private val shownViewsIds: LinkedHashSet<String>,
    private val externalViews: MutableSet<String>,
    private val keepShownOnDetach: Boolean
) : RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Attachment needs no action; ids are added only by the scroll listener once a view crosses
     * the visibility threshold.
     */
    override fun onChildViewAttachedToWindow(view: View) {}

    override fun onChildViewDetachedFromWindow(view: View) {
        if (view is TrackableStateHolder) {
            view.trackableState?.let { state ->
                when (state) {
                    is ViewState.AdvertisementState -> {
                        if (!keepShownOnDetach) {
                            shownViewsIds.remove(state.token)
                            externalViews.remove(state.token)
                        }
                    }
                    is ViewState.TrackableState -> {
                        if (!keepShownOnDetach) {
                            // Trackable states without optional data have no id and leave both
                            // sets unchanged.
                            state.optionalData?.id?.let {
                                shownViewsIds.remove(it)
                                externalViews.remove(it)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
