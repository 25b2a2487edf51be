/*
 * Navigation contract for the authorization screens. Each open method takes its own Parcelable
 * argument class from the argument package, and those classes carry the auth type, social variant,
 * phone numbers or bind status the target screen needs. The other members ask whether the flow is
 * active or whether back navigation is possible, and they go back, close or finish the flow.
 * showBottomFormAuth is the only member that takes a callback instead of an argument object.
 */
package ru.melvilor.dmbonus.authorization.api.navigation

import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusBindMethodArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusEnterMethodArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthBonusSelectMethodArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthCodeEntryPointArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCallArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthConfirmCodeArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthEnterPhoneArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthTermsSheetArgument
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

interface AuthNavigator {
    fun openCodeEntry(argument: AuthCodeEntryPointArgument)
    fun isFlowActive(): Boolean
    fun openSocialEntry(argument: AuthSocialEntryPointArgument)
    fun openTermsSheet(argument:AuthTermsSheetArgument)
    fun openEnterPhone(argument: AuthEnterPhoneArgument)
    fun openConfirmCall(argument: AuthConfirmCallArgument)
    fun openConfirmCode(argument: AuthConfirmCodeArgument)

    /**
     * Bonus screens: the select and enter arguments hold only an optional AuthTypeModel, while the
     * bind argument needs both a bind status and a type.
     */
    fun openBonusSelect(argument: AuthBonusSelectMethodArgument)
    fun openBonusEnter(argument: AuthBonusEnterMethodArgument)
    fun openBonusBind(argument: AuthBonusBindMethodArgument)

    /**
     * Reports whether goBack has somewhere to return to, so a caller can check it before calling
     * goBack.
     */
    fun canNavigateBack(): Boolean
    fun goBack()
    fun close()

    fun finishAuth()

    /**
     * Opens the social entry for reason; onResult runs once the user is back on the screen that
     * opened it, whatever the outcome (the caller checks the authorization itself).
     */
    fun showBottomFormAuth(reason: AuthorizationReason, onResult: () -> Unit)
}
