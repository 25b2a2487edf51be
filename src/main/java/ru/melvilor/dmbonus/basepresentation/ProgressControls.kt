/*
 * Declares controls for a progress indicator, a swipe-refresh spinner and enabling content.
 */
package ru.melvilor.dmbonus.basepresentation

interface ProgressControls {
    fun setProgressVisible(visible: Boolean, animate: Boolean = false)
    fun setSwipeRefreshing(refreshing: Boolean)
    fun setContentEnabled(enabled: Boolean)
}
