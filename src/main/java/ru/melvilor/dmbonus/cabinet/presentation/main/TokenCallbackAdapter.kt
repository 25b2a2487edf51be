/*
 * Adapts a two-argument callback to a three-argument function by dropping the first string and
 * forwarding the second string together with the analytics data.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class TokenCallbackAdapter(
    private val callback: (String, ViewsAnalyticsData) -> Unit
): Function3<String, String, ViewsAnalyticsData, Unit> {

    override fun invoke(p1: String, p2: String, analyticsData: ViewsAnalyticsData) {
        callback.invoke(p2, analyticsData)
    }
}
