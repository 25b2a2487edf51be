/*
 * Tracks the tallest non-zero height reported by tag items and pushes that maximum to every
 * registered observer. The maximum only grows. A new observer gets it at once, and each report,
 * even a smaller one, re-sends the current maximum to all observers.
 */
package ru.melvilor.dmbonus.uikit.tag

/**
 * Класс отвечает за оповещении разных итемов об изменении размера в списке.
 */
class TagItemHeightObserversManager {
    private val observers = mutableSetOf<HeightObserver>()

    private var currentMaxHeightPx = 0

    fun addObserver(observer: HeightObserver) {
        observers.add(observer)
        observer.onHeightChange(currentMaxHeightPx)
    }

    fun notifyHeightChanged(newHeightPx: Int) {
        if (newHeightPx == 0) return
        if (newHeightPx > currentMaxHeightPx) {
            currentMaxHeightPx = newHeightPx
        }
        observers.forEach {
            it.onHeightChange(currentMaxHeightPx)
        }
    }

    fun removeObserver(observer: HeightObserver) {
        observers.remove(observer)
    }
}
