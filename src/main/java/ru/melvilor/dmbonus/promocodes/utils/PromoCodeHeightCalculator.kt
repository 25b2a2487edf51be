/*
 * Measures promo code items off-screen to find the tallest one, caching the result for the list of
 * ids it was computed for. computeMaxHeight keeps only PromoCodeItem.State entries and returns the
 * cached height when the ids match. Otherwise it works under a mutex on Dispatchers.Default: it
 * binds each state into one reused view, measures it and keeps the maximum. The shared view is
 * cleared after every run, and only a non-null result replaces the cache.
 */
package ru.melvilor.dmbonus.promocodes.utils

import android.content.Context

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import ru.melvilor.dmbonus.uikit.measureUnspecified
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItemView

class PromoCodeHeightCalculator(
    private val context: Context
) {

    /**
     * Serializes use of the single measuring view, so concurrent calls cannot rebind it in the
     * middle of a measurement.
     */
    private val mutex = Mutex()

    // Result of the last measurement, reused while the set of promo code ids stays the same
    private var cachedIds: List<String>? = null
    private var cachedHeight: Int? = null

    /**
     * The view is created only on the first measurement, then reused.
     */
    private val measureView = lazy { PromoCodeItemView(context) }

    suspend fun computeMaxHeight(list: ArrayList<*>): Int? {
        val states = list.filterIsInstance<PromoCodeItem.State>()
        // With no states there is nothing to measure, so this returns null and leaves the cache
        // untouched.
        if (states.isEmpty()) return null

        val ids = states.map { it.provideId() }
        val cached = cachedHeight
        // List equality depends on order, so ids [a, b] do not hit a cache stored for [b, a].
        if (cached != null && cachedIds == ids) {
            return cached
        }

        return mutex.withLock {
            withContext(Dispatchers.Default) {
                runCatching {
                    var maxHeight: Int? = null
                    states.forEach { state ->
                        measureView.value.apply {
                            // Pins the width to the state's width so the content lays out at that
                            // width, while the height is measured unconstrained.
                            maxWidth = state.width.value
                            minWidth = maxWidth
                            bindState(state)
                            measureUnspecified()
                            // For example, measured heights 120, 150 and 130 leave maxHeight at
                            // 150.
                            if (maxHeight == null || maxHeight!! < measuredHeight) {
                                maxHeight = measuredHeight
                            }
                        }
                    }
                    maxHeight
                }.also {
                    // This runs on the Result, so the view is cleared whether measuring succeeded
                    // or threw.
                    measureView.value.clearState()
                }.getOrNull().also { height ->
                    if (height != null) {
                        // An exception becomes null here, and the previous cache stays in place.
                        cachedIds = ids
                        cachedHeight = height
                    }
                }
            }
        }
    }
}
