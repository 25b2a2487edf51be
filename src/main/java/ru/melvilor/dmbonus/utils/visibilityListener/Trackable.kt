package ru.melvilor.dmbonus.utils.visibilityListener

import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState

/**
 * A list item view whose impressions are tracked: it keeps the tracking state of the item it shows.
 */
interface Trackable {
    var trackableState: TrackableState?
}
