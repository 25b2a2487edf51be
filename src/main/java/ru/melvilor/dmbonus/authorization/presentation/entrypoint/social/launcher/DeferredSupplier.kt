/*
 * Lazily produces one of three values chosen by kind, so one Function0 class can stand for three
 * deferred calls on targets of different types. The target is cast to the type that kind expects,
 * so a mismatched pair throws ClassCastException when invoked; kind 1 yields a Boolean flag check
 * and any other kind returns Unit.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.launcher

import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListFragment
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessPagePaymentViewModel

class DeferredSupplier(
    private val target: Any?,
    private val kind: Int
) : Function0<Any?> {

    override fun invoke() = when (kind) {
        0 -> {
            val launcher = target as SocialLauncherViewModel
            // Any exception from this call is swallowed and becomes null instead of reaching the
            // caller.
            runCatching {
                ru.tbank.core.tid.e(
                    launcher.application,
                    "TID_CLIENT_ID",
                    "mobile://www.shop.example/auth/tinkoff"
                )
            }.getOrNull()
        }
        1 -> {
            val fragment = target as BaseGoodsListFragment
            fragment.feature.isEnabled(FeatureFlag.RequiredAddressThirdStage)
        }
        else -> {
            val recipe = target as SuccessPagePaymentViewModel
            recipe.purchaseAnalytics.track()
            Unit
        }
    }
}
