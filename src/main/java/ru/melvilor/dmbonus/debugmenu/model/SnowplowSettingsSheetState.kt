/*
 * Snowplow settings sheet state; the no-argument constructor disables testing and lists no URLs.
 */
package ru.melvilor.dmbonus.debugmenu.model

data class SnowplowSettingsSheetState(
    val isSnowplowTestEnabled: Boolean,
    val selectedUrl: String,
    val urlsList: List<String>
) {
    constructor(): this(false, "", emptyList())
}
