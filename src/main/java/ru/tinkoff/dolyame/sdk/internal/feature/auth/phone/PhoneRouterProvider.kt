package ru.tinkoff.dolyame.sdk.internal.feature.auth.phone

class PhoneRouterProvider(private val fragment: PhoneFragment) : () -> com.github.terrakok.cicerone.j {
    override fun invoke(): com.github.terrakok.cicerone.j {
        // Reading the router also creates the DI component on first use.
        return fragment.componentLazy.value.router.value as com.github.terrakok.cicerone.j
    }
}
