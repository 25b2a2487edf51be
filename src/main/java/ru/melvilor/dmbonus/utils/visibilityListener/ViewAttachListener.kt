/*
 * Reacts to child attach and detach events of an outer RecyclerView, on behalf of a
 * VisibilityTracker. When a RecyclerTrackable child with a key attaches, it builds a
 * ScrollVisibilityListener for that child's nested recyclerView, stores it under the key in
 * trackedListeners, registers it on the nested list and runs one pass at once. On detach, the
 * listener stored under that key is cleared, unregistered and dropped. For TrackableStateHolder
 * children, their token or data id is removed from externalViewsSet when removeOnDetach is false.
 */
package ru.melvilor.dmbonus.utils.visibilityListener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.visibilityListener.listeners.ScrollVisibilityListener

internal class ViewAttachListener(
    private val tracker: VisibilityTracker
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        if (view is RecyclerTrackable) {
            val key = view.viewKey
            if (key == null) {
                // A child without a key cannot be stored in the key-indexed map, so it is only
                // logged and left untracked.
                AppLogger.lwarn(view::class)
                return
            }
            if (!tracker.viewKeys.containsKey(key)) {
                val listener = ScrollVisibilityListener(
                    recyclerView = view.recyclerView,
                    visibilityThreshold = tracker.visibilityThreshold,
                    viewTypeProcessor = tracker.dispatcher,
                    offset = tracker.viewportHelper,
                    externalViewsSet = tracker.externalViewsSet,
                    keepShownViewsAfterDetach = tracker.removeOnDetach
                )
                tracker.trackedListeners[key] = listener

                view.recyclerView.addOnScrollListener(listener)

                // A zero-delta call makes the new listener evaluate the nested list as it is laid
                // out now, without waiting for the first scroll.
                listener.recyclerView?.let { r -> listener.onScrolled(r, 0, 0) }
            }
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        val externalViewsSet = tracker.externalViewsSet
        val removeOnDetach = tracker.removeOnDetach
        val listeners = tracker.trackedListeners
        if (view is RecyclerTrackable) {
            val key = view.viewKey
            if (key != null && listeners.containsKey(key)) {
                listeners[key]?.shownChildViews?.clear()
                listeners[key]?.let { view.recyclerView.removeOnScrollListener(it) }
                listeners[key]?.recyclerView = null
                listeners.remove(key)
            }
        } else if (view is TrackableStateHolder) {
            when (val state = view.trackableState) {
                is ViewState.AdvertisementState -> {
                    if (!removeOnDetach) {
                        externalViewsSet.remove(state.token)
                    }
                }

                is ViewState.TrackableState -> {
                    if (!removeOnDetach) {
                        state.optionalData?.let { data ->
                            externalViewsSet.remove(data.id)
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
