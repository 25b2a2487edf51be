/*
 * Builds the analytics objects from AppDependencies on first use; the repository, manager and
 * reporters all share dependencies.analyticsReporter, and the manager also takes the logger.
 */
package ru.tinkoff.dolyame.sdk.internal.core.analytics.di

import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AnalyticsManagerImpl
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AnalyticsRepository
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.PhoneReporters
import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.AppDependencies

internal class AnalyticsComponent(val dependencies: AppDependencies) {
    val analytics: AnalyticsRepository by lazy { AnalyticsRepository(dependencies.analyticsReporter) }
    /**
     * Receives the component itself, so the storage can reach the other members, each created
     * lazily on first access.
     */
    val storage by lazy { PersistentAnalyticsStorage(this) }

    val manager by lazy {
        AnalyticsManagerImpl(
            dependencies.logger,
            dependencies.analyticsReporter,
        )
    }

    val reporter by lazy {
        PhoneReporters(
            dependencies.analyticsReporter
        )
    }
}
