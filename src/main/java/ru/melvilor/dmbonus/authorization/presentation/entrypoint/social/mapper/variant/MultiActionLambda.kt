/*
 * One callback class serving four unrelated call sites, selected by the kind fixed at
 * construction. The target and the argument are cast to the types that kind expects, so a mismatch
 * throws ClassCastException inside invoke. Kind 0 checks for a button state and runs the target
 * action.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.mapper.variant

import android.view.View

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences

import ru.melvilor.core.featureflag.remoteconfig.RemoteConfig
import ru.melvilor.core.featureflag.remoteconfig.RemoteConfigLoadCacheException
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate.AlfaIdTermsAction
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListFragment
import ru.melvilor.dmbonus.featureflags.remoteconfig.SigmaRemoteConfig
import ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.AddFavoriteDeliverySelectionFragment
import ru.melvilor.dmbonus.product.presentation.addfavoritedeliveryselection.models.FavoriteDeliveryChoice
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class MultiActionLambda(
    target: Any?,
    kind: kotlin.Int,
) : kotlin.Function1<kotlin.Any?, kotlin.Any?> {
    val kind: kotlin.Int
    val target: Any?
    override fun invoke(p1: kotlin.Any?): kotlin.Any? {
        when(kind) {
            0 -> {
                p1 as ButtonItem.State
                (target as AlfaIdTermsAction).invoke()
                return Unit
            }
            // Kind 1: a non-null notification state shows the fragment's empty banner and binds
            // it, while null hides it with GONE; with no view binding nothing changes.
            1 -> {
                val fragment = target as BaseGoodsListFragment
                val state = p1 as NotificationItem.State?
                fragment.viewBinding?.emptyBannerItemView?.visibility = if (state != null) View.VISIBLE else View.GONE
                if (state != null) {
                    fragment.viewBinding?.emptyBannerItemView?.bindState(state)
                }
                return Unit
            }
            // Kind 2: the corruption exception is wrapped in RemoteConfigLoadCacheException and
            // reported through the config's onError, then empty preferences are returned, so this
            // is the only kind whose result is not Unit.
            2 -> {
                val remoteConfig: RemoteConfig<*> = target as SigmaRemoteConfig<*>
                val e = p1 as CorruptionException
                remoteConfig.onError(RemoteConfigLoadCacheException(remoteConfig, e))
                return emptyPreferences()
            }
            else -> {
                // Any other kind: the View argument is only type-checked and the fragment is sent
                // the courier choice.
                val fragment = target as AddFavoriteDeliverySelectionFragment
                p1 as View
                fragment.sendSelection(FavoriteDeliveryChoice.CourierChoice)
                return Unit
            }
        }
    }

    init {
        this.kind = kind
        this.target = target
    }
}
