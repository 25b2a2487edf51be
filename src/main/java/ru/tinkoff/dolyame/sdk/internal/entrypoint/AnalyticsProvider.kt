/*
 * Supplies the analytics object on demand: each invoke reads the activity's tokenLazy value and
 * returns the value of that token's analytics dependency.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonAnalytics

internal class AnalyticsProvider(private val activity: DolyameActivity) :
    Function0<CommonAnalytics> {
    override fun invoke(): CommonAnalytics {
        val token = activity.tokenLazy.value
        val dependency = token.analytics
        val value = dependency.value
        return value
    }
}
