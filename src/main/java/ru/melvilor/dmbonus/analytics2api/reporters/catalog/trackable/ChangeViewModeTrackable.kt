/*
 * Records a view-mode switch. All three fields are non-null strings passed under fixed keys.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.catalog.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class ChangeViewModeTrackable(
    public val mode: String,
    public val prevMode: String,
    public val context: String,
) : EventParams() {

    init {
        putIfNotEmpty(mode, "mode", null)
        putIfNotEmpty(prevMode, "prev_mode", null)
        putIfNotEmpty(context, "context", null)
    }
}
