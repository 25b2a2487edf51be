/*
 * Holds the auth flow's dependencies and the OTP and phone view model factories.
 * AuthViewModelCreator chooses between the two factories by class, and AuthComponentKeyProvider
 * retrieves instances through Injector by key.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.di

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.AuthDependencies

internal class AuthComponent(
    val dependencies: AuthDependencies
) {

    // View model factories for the OTP and phone input screens
    val otpFactory = OtpViewModelFactory(this)
    /**
     * Both factories receive this during construction. That works because dependencies is assigned
     * from the constructor before these initializers run.
     */
    val phoneFactory = PhoneViewModelFactory(this)

    /**
     * Each lazy property reads its dependency on first access and returns that same value on every
     * later access.
     */
    val router by lazy { dependencies.router }
    val analytics by lazy { dependencies.authErrorAnalytics }
    private val authAnalytics by lazy { dependencies.phoneAnalytics }
    private val logoutManager by lazy { dependencies.logoutManager }
    private val credentialsRepository by lazy { dependencies.credentialsRepository }
    val coordinator by lazy { dependencies.exitCoordinator }
    val configRepository by lazy { dependencies.configRepository }
    val cookieManager by lazy { dependencies.cookieManager }
}
