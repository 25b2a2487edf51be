/*
 * Gives BaseCabinetAuthViewModel the deleted-account specifics: the button text, a feedback action
 * that opens a web page through the navigator, and a start step that initialises state and then
 * shows the buttons.
 */
package ru.melvilor.dmbonus.cabinetauth.presentation.deletedaccount

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinetauth.presentation.BaseCabinetAuthViewModel
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class DeletedAccountViewModel(
    private val buildConfigProvider: BuildConfigProvider,
    nav: Navigator,
    resManager: ResourceManager
) : BaseCabinetAuthViewModel(
    nav,
    resManager
) {

    /**
     * The text is read from resources on every access, not cached.
     */
    override val buttonText: String
        get() = resManager.getString(R.string.cabinet_deleted_account_button_text)

    override fun openFeedback() {
        nav.openUrl("https://shop.example/feedback/", true)
    }

    override fun start() {
        initState()
        // initState must run first, so the buttons are built on top of the initial state.
        updateButtons(true)
    }
}
