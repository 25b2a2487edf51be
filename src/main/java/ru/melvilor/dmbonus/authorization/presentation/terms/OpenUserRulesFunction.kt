/*
 * A no-argument callable that opens another fixed web page through the view model's navExternal.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms

internal class OpenUserRulesFunction(
    private val receiver: AuthTermsViewModel
) : Function0<Unit> {

    override fun invoke() {
        receiver.navExternal.openUrl("https://bonus.store.example/user-rules")
    }

}
