/*
 * Callback that receives a height in pixels from TagItemHeightObserversManager.
 */
package ru.melvilor.dmbonus.uikit.tag

interface HeightObserver {
    fun onHeightChange(newHeightPx: Int)
}
