/*
 * Provides the phone fragment's router from its DI component, read again on each call.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

internal class PhoneRouterProvider(private val fragment: PhoneFragment) : () -> com.github.terrakok.cicerone.Router {
    override fun invoke(): com.github.terrakok.cicerone.Router {
        return fragment.diComponent.router
    }
}
