/*
 * Dispatches a click by kind. Kind 0 treats the receiver as AuthBonusOtherBindViewModel and, only
 * while its bind status is None, tracks a support click and opens an external page. Any other kind
 * reloads the receiver as a StoreInfoViewModel.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthBindStatusModel
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.analytics.event.AuthSupportClickEvent
import ru.melvilor.dmbonus.shops.presentation.storeinfo.StoreInfoViewModel

class BindClickDispatcher(
    private val receiver: Any,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // The receiver must match the kind: kind 0 needs an AuthBonusOtherBindViewModel,
                // and any other kind needs a StoreInfoViewModel, or the cast throws
                // ClassCastException.
                val authBonusOtherBindViewModel = receiver as AuthBonusOtherBindViewModel
                val authBindStatusModel = authBonusOtherBindViewModel.bindStatus ?: return
                when (authBindStatusModel) {
                    is AuthBindStatusModel.None -> {
                        authBonusOtherBindViewModel.analytics.tracker.track(AuthSupportClickEvent())
                        authBonusOtherBindViewModel.navExternal.openUrl("https://shop.example/?openHdeChat=true")
                    }
                    is AuthBindStatusModel.Linked -> Unit
                }
            }
            else -> (receiver as StoreInfoViewModel).reload()
        }
    }
}
