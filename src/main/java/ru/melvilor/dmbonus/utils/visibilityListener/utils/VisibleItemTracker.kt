/*
 * Reports each trackable RecyclerView item once when it becomes visible, and uses the shared
 * externalViewIds set to drop repeats by token or id. onItemVisible looks up the child view at a
 * position. It acts only if that child is a TrackableStateHolder whose state is an advertisement
 * or trackable state, and passes the result to callback.
 */
package ru.melvilor.dmbonus.utils.visibilityListener.utils

import androidx.recyclerview.widget.LinearLayoutManager
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

internal class VisibleItemTracker(
    val externalViewIds: MutableSet<String>,
    nestedRvListeners: HashMap<*, *>,
    val callback: (viewId: String, advertisingToken: String, optionalData: ViewsAnalyticsData?) -> Unit
) {

    fun onItemVisible(position: Int, manager: LinearLayoutManager) {
        manager.findViewByPosition(position)?.let { child ->
            if (child is TrackableStateHolder) {
                when (val state = child.trackableState) {
                    is ViewState.DefaultState, null -> Unit // ignore
                    is ViewState.AdvertisementState -> {
                        val advertisementId = state.advertisementId
                        val token = state.token
                        val optionalData = state.optionalData
                        // add returns false for a token already seen, so the callback fires once
                        // per token, and empty tokens are never reported.
                        if (token.isNotEmpty() && externalViewIds.add(token)) {
                            callback(advertisementId, token, optionalData)
                        }
                    }
                    is ViewState.TrackableState -> {
                        state.optionalData?.let {  data ->
                            if (data.id.isNotEmpty() && externalViewIds.add(data.id)) {
                                // Position falls back from the existing value to a BaseViewData
                                // position and then to the adapter position, and it is written
                                // into data before the callback reads it.
                                data.position = data.position ?: data.viewData.run { if (this is ViewData.BaseViewData) this.position else null } ?: position
                                callback(data.id, "", data)
                            }
                        }
                    }
                }
            }
        }
    }
}
