/*
 * Zero-argument function that calls openUrl on the receiver's external navigator with a fixed
 * string argument.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select.mapper

internal class OpenNavigationRef(private val receiver: BonusSelectDependencies) :
    Function0<Unit> {

    override fun invoke() {
        receiver.navExternal.openUrl("")
    }
}
