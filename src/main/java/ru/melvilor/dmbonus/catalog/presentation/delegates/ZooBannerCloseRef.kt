/*
 * Handles closing the zoo banner. It saves the current time as the last closing moment in
 * preferences, then clears the banner state so it disappears.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Close click on the zoo banner: remembers the closing time and hides the banner.
 */
internal class ZooBannerCloseRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
            val delegate = (this.receiver as ZooBannerDelegate)
                // An updated copy of the onboarding state is written back through the setter. The
                // next showZooBanner call compares this time against 86,400,000 ms before the
                // banner can appear again.
                delegate.dmPreferences.let {
                    it.dmZooOnboardingState = it.dmZooOnboardingState.copy(previousClosingTime = System.currentTimeMillis())
                }
                // If showZooBanner has not set the flow yet, it is null and nothing is hidden.
                delegate.bannerStateFlow?.value = null
    }
}
