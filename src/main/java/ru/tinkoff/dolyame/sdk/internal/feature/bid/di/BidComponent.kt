/*
 * Wraps the bid feature's dependencies and exposes its router and exit coordinator as lazily read
 * properties.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.bid.di

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.BidDependencies

internal class BidComponent(val dependencies: BidDependencies) {
    /**
     * Kotlin's lazy reads this on first access and keeps that value afterwards.
     */
    val primaryDependency by lazy { dependencies.router }
    val extraDependency by lazy { dependencies.exitCoordinator }
}
