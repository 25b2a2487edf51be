/*
 * Callable bound to a PromoCodesViewModel that, when invoked, opens the social sign-in entry with
 * the personal-promocode reason text, the PersonalPromocode authorization reason and the fixed
 * source tag "lk_my_promocodes".
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.zoo.R

class AuthSocialFunction(receiver: PromoCodesViewModel) : Function0<Unit> {

    private val receiver: PromoCodesViewModel = receiver

    public override fun invoke() {
        // The reason text is read from resources on each invocation, not when this object is
        // built.
        var argument: AuthSocialEntryPointArgument = AuthSocialEntryPointArgument(receiver.resManager.getString(R.string.personal_promocode_auth_reason_text), AuthorizationReason.PersonalPromocode, "lk_my_promocodes")
        receiver.authNavigator.openSocialEntry(argument)
    }
}
