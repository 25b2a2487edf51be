/*
 * Declares the authorization module's navigation entries, where each DmNavDestination ties a
 * global action id to a destination id and to the fragment or dialog class shown there.
 * AuthNavigatorImpl navigates with these action ids. It also uses two of the destination ids,
 * entry point and enter phone, as back-stack targets. The entries are grouped as common screens,
 * the phone authorization flow, the bonus bind flow and a single unauthorized dialog.
 */
package ru.melvilor.dmbonus.authorization.navigation

import ru.melvilor.dmbonus.authorization.presentation.base.dialog.AuthErrorDialog
import ru.melvilor.dmbonus.authorization.presentation.bonus.bind.BonusBindFragment
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterFragment
import ru.melvilor.dmbonus.authorization.presentation.bonus.select.BonusSelectFragment
import ru.melvilor.dmbonus.authorization.presentation.call.ConfirmCallFragment
import ru.melvilor.dmbonus.authorization.presentation.code.AuthConfirmCodeFragment
import ru.melvilor.dmbonus.authorization.presentation.delete.DeletedAccountFragment
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.code.AuthCodeEntryPointFragment
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.AuthSocialEntryPointFragment
import ru.melvilor.dmbonus.authorization.presentation.error.AuthErrorFragment
import ru.melvilor.dmbonus.authorization.presentation.phone.EnterPhoneFragment
import ru.melvilor.dmbonus.authorization.presentation.terms.TermsFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.DmNavDestination.Animation
import ru.melvilor.dmbonus.nav.common.DmNavDestination.Type.DialogType
import ru.melvilor.dmbonus.nav.common.DmNavDestination.Type.FragmentType
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

/**
 * Exposes the routes through NavDestinationSource, so any collector of destination sources can
 * register these entries next to those of other modules.
 */
class AuthNavRoutes : NavDestinationSource {
    /**
     * Builds a fresh list on every call and caches nothing; the list always holds twelve
     * destinations.
     */
    override fun getDestinations(): List<DmNavDestination> {
        // Only the code-entry and terms dialogs receive this value. Every other entry, including
        // the unauthorized dialog, omits animation and so takes DmNavDestination's default.
        val animation = Animation.None
        // Each action id and each destination id appears once in this list. Three entries use
        // DialogType (code entry point, terms and AuthErrorDialog), and the other nine use
        // FragmentType. A new screen needs its own action and destination R.id pair here, next to
        // a matching navigate call in AuthNavigatorImpl.
        return listOf(
            // common screen
            DmNavDestination(
                actionId = R.id.action_global_authorization_entry_point,
                destinationId = R.id.global_authorization_entry_point,
                type = FragmentType(AuthSocialEntryPointFragment::class),
            ),
            DmNavDestination(
                actionId = R.id.action_global_authorization_code_entry_point,
                destinationId = R.id.global_authorization_code_entry_point,
                type = DialogType(AuthCodeEntryPointFragment::class),
                animation = animation,
            ),
            DmNavDestination(
                actionId = R.id.action_global_authorization_terms,
                destinationId = R.id.global_authorization_terms,
                type = DialogType(TermsFragment::class),
                animation = animation,
            ),
            // authorization flow
            DmNavDestination(
                actionId = R.id.action_global_authorization_enter_phone,
                destinationId = R.id.global_authorization_enter_phone,
                type = FragmentType(EnterPhoneFragment::class),
            ),
            DmNavDestination(
                actionId = R.id.action_global_authorization_call,
                destinationId = R.id.global_authorization_call,
                type = FragmentType(ConfirmCallFragment::class),
            ),
            DmNavDestination(
                actionId = R.id.action_global_authorization_sms_code,
                destinationId = R.id.global_authorization_sms_code,
                type = FragmentType(AuthConfirmCodeFragment::class),
            ),
            DmNavDestination(
                actionId = R.id.action_global_authorization_error,
                destinationId = R.id.global_authorization_error,
                type = FragmentType(AuthErrorFragment::class),
            ),
            DmNavDestination(
                actionId = R.id.action_global_authorization_delete_account,
                destinationId = R.id.global_authorization_delete_account,
                type = FragmentType(DeletedAccountFragment::class),
            ),
            // bonus bind flow
            DmNavDestination(
                actionId = R.id.action_global_authorization_bonus_select_method,
                destinationId = R.id.global_authorization_bonus_select_method,
                type = FragmentType(BonusSelectFragment::class),
            ),
            DmNavDestination(
                actionId = R.id.action_global_authorization_bonus_enter_method,
                destinationId = R.id.global_authorization_bonus_enter_method,
                type = FragmentType(BonusEnterFragment::class),
            ),
            DmNavDestination(
                actionId = R.id.action_global_authorization_bonus_bind_method,
                destinationId = R.id.global_authorization_bonus_bind_method,
                type = FragmentType(BonusBindFragment::class),
            ),
            // unauthorized dialog
            DmNavDestination(
                actionId = R.id.action_global_unauthorized_dialog,
                destinationId = R.id.global_unauthorized_dialog,
                type = DialogType(AuthErrorDialog::class),
            ),
        )
    }
}
