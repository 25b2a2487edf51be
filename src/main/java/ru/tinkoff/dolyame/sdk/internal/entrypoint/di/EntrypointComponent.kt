/*
 * Groups the entrypoint screen's injected dependencies and a factory that builds EntryViewModel
 * from them; EntrypointComponentKeyProvider fetches components of this type through Injector by
 * key.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint.di

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.EntrypointDependencies

internal class EntrypointComponent(val dependencies: EntrypointDependencies) {

    /**
     * Passing this during construction works because the factory reads component.dependencies only
     * when createViewModel runs, and dependencies is assigned from the constructor before this
     * initializer.
     */
    val viewModelFactory = EntrypointViewModelFactory(this)

    private val router by lazy { dependencies.router }
    private val commonErrorAnalytics by lazy { dependencies.commonErrorAnalytics }
    private val authAnalytics by lazy { dependencies.authManager }
    private val logoutManager by lazy { dependencies.logoutManager }
    private val credentialsRepository by lazy { dependencies.credentialsRepository }
}
