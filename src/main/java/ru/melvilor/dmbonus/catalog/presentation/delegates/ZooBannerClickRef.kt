package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Click on the zoo banner: opens the zoo onboarding when a bottom sheet id is stored and hides the banner.
 */
internal class ZooBannerClickRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
            val delegate = (this.receiver as ZooBannerDelegate)
                // A null or empty bottom sheet id makes the click do nothing: no onboarding opens
                // and the banner stays visible.
                if (delegate.dmPreferences.dmZooOnboardingState.bottomSheetDmId?.isNotEmpty() == true) {
                    val navigator = delegate.navZooOnBoardingInDm
                    navigator.onAction()
                    // Skipped when the delegate has no flow yet.
                    delegate.bannerStateFlow?.value = null
                }
    }
}
