/*
 * Gets the AuthComponent for the phone fragment through the Injector; the cast throws
 * ClassCastException if the component has another type.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

import ru.tinkoff.dolyame.sdk.internal.di.api.Injector
import ru.tinkoff.dolyame.sdk.internal.feature.auth.di.AuthComponent

internal class PhoneDiComponentProvider(private val fragment: PhoneFragment) : () -> AuthComponent {

    override fun invoke(): AuthComponent {
        return Injector.getComponent(fragment, AuthComponent::class.java) as AuthComponent
    }
}
