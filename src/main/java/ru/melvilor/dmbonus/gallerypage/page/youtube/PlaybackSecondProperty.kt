/*
 * Exposes the holder's current second as a property, reading and writing straight through to it.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube

internal class PlaybackSecondProperty(private val holder: PlaybackHolder) {

    internal var playbackSecond: Float
        get() = holder.currentSecond
        set(value) { holder.currentSecond = value }
}
