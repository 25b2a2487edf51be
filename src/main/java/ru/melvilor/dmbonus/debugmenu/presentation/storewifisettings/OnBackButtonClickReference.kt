/*
 * A no-argument callback bound to a WifiSettingsViewModel: invoke casts the receiver and pops its
 * navigator, so any other receiver throws.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import kotlin.jvm.internal.AdaptedFunctionReference

class OnBackButtonClickReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : AdaptedFunctionReference(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {

    override fun invoke() {
        (receiver as WifiSettingsViewModel).navigator.pop()
    }
}
