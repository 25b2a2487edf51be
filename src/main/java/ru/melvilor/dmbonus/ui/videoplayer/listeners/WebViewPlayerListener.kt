/*
 * Defines the events an embedded web player reports, with each state passed as a raw string.
 */
package ru.melvilor.dmbonus.ui.videoplayer.listeners

interface WebViewPlayerListener {
    fun onCurrentTime(currentTime: Float)
    fun onExitFullscreen()
    fun onPlayComplete()
    fun onStateChange(newState: String)
}
