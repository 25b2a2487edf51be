/*
 * Implements AuthNavigator by turning each call into a NavigationHost navigation, using the action
 * ids declared in AuthNavRoutes. Screen-opening methods put their argument into a Bundle under a
 * fixed string key, while finishAuth, goBack and close navigate without arguments. The two Boolean
 * queries delegate to popBackStackUntil. showBottomFormAuth registers a one-shot NavController
 * listener that reports when the user comes back to the screen that opened the form.
 */
package ru.melvilor.dmbonus.authorization.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusBindMethodArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusEnterMethodArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusSelectMethodArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthCodeEntryPointArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCallArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCodeArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthEnterPhoneArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthTermsSheetArgument
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class AuthNavigatorImpl(
    navigatorDelegate: NavigationHost,
) : AuthNavigator {

    private val navigator = navigatorDelegate

    override fun openSocialEntry(argument: AuthSocialEntryPointArgument) {
        navigator.navigateWithArgs(
            R.id.action_global_authorization_entry_point,
            bundleOf("AUTH_ENTRY_POINT_KEY" to argument)
        )
    }

    /**
     * The bundle key is a plain string literal, so whatever reads the argument at the destination
     * must use exactly the same text. The same pattern holds for every open method below.
     */
    override fun openCodeEntry(argument: AuthCodeEntryPointArgument) =
        navigator.navigateWithArgs(
            R.id.action_global_authorization_code_entry_point,
            bundleOf("AUTH_ENTRY_CODE_POINT_KEY" to argument)
        )

    override fun openEnterPhone(argument: AuthEnterPhoneArgument) =
        navigator.navigateWithArgs(
            R.id.action_global_authorization_enter_phone,
            bundleOf("AUTH_ENTER_PHONE_KEY" to argument)
        )

    override fun openConfirmCall(argument: AuthConfirmCallArgument) =
        navigator.navigateWithArgs(
            R.id.action_global_authorization_call,
            bundleOf("AUTH_CONFIRM_CALL_KEY" to argument)
        )

    override fun openConfirmCode(argument: AuthConfirmCodeArgument) =
        navigator.navigateWithArgs(
            R.id.action_global_authorization_sms_code,
            bundleOf("AUTH_CONFIRM_SMS_KEY" to argument)
        )

    override fun openBonusSelect(argument: AuthBonusSelectMethodArgument) =
        navigator.navigateWithArgs(
            R.id.action_global_authorization_bonus_select_method,
            bundleOf("AUTH_BONUS_SELECT_METHOD_KEY" to argument)
        )

    override fun openBonusEnter(argument: AuthBonusEnterMethodArgument) =
        navigator.navigateWithArgs(
            R.id.action_global_authorization_bonus_enter_method,
            bundleOf("AUTH_BONUS_ENTER_METHOD_KEY" to argument)
        )

    override fun openBonusBind(argument: AuthBonusBindMethodArgument) =
        navigator.navigateWithArgs(
            R.id.action_global_authorization_bonus_bind_method,
            bundleOf("AUTH_BONUS_BIND_METHOD_KEY" to argument)
        )

    override fun openTermsSheet(argument: AuthTermsSheetArgument) =
        navigator.navigateWithArgs(
            R.id.action_global_authorization_terms,
            bundleOf("AUTH_TERMS_SHEET_KEY" to argument)
        )

    /**
     * Goes to the delete-account destination, which AuthNavRoutes maps to DeletedAccountFragment,
     * and passes no bundle.
     */
    override fun finishAuth() =
        navigator.navigateWithArgs(R.id.action_global_authorization_delete_account)

    /**
     * The Boolean is whatever popBackStackUntil returns for the enter-phone destination id with
     * false as its second argument.
     */
    override fun isFlowActive(): Boolean =
        navigator.popBackStackUntil(
            R.id.global_authorization_enter_phone,
            false
        )

    /**
     * Same delegation as isFlowActive, but it targets the social entry-point destination and
     * passes true as the second argument.
     */
    override fun canNavigateBack(): Boolean =
        navigator.popBackStackUntil(
            R.id.global_authorization_entry_point,
            true
        )

    override fun goBack() =
        navigator.navigateWithArgs(R.id.action_global_unauthorized_dialog)

    override fun close() =
        navigator.navigateWithArgs(R.id.action_global_authorization_error)

    override fun showBottomFormAuth(reason: AuthorizationReason, onResult: () -> Unit) {
        // getProvider may return null; the null chain then yields a null controller, which is
        // handled after navigation.
        val controller = navigator.getProvider()?.navController
        // Read before openSocialEntry runs, so it names the screen that opened the form and not
        // the social entry point. For example, if the form is opened from destination 42, the
        // listener waits for a change back to 42.
        val openerId = controller?.currentDestination?.id
        openSocialEntry(AuthSocialEntryPointArgument(reasonModel = reason))
        // Checked only after openSocialEntry, so the form opens either way. With no controller or
        // opener id, the listener is skipped and onResult is never invoked.
        if (controller == null || openerId == null) return
        controller.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: androidx.navigation.NavDestination,
                arguments: android.os.Bundle?,
            ) {
                // Ignores every other change, including the move to the social entry point and any
                // screens inside the flow.
                if (destination.id != openerId) return
                // Removing itself before calling onResult makes the callback fire at most once,
                // even if the opener is shown again later.
                controller.removeOnDestinationChangedListener(this)
                onResult()
            }
        })
    }
}
