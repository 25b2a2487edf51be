/*
 * Application that holds the app dependency graph and serves it to both core and reviews-feature
 * consumers.
 */
package ru.melvilor.dmbonus.services.app

import android.app.Application
import ru.melvilor.dmbonus.core.di.CoreDependencies
import ru.melvilor.dmbonus.di.AppDependencies
import ru.melvilor.dmbonus.newreviews.di.FeatureReviewsDepsProvider

open class DepsHolderApp :
    Application(),
    CoreDependencies,
    FeatureReviewsDepsProvider.Holder {

    override lateinit var appDeps: AppDependencies

    /**
     * Returns appDeps itself, so appDeps must be assigned before first access.
     */
    override val featureReviewsDepsProvider: FeatureReviewsDepsProvider
        get() = appDeps
}
