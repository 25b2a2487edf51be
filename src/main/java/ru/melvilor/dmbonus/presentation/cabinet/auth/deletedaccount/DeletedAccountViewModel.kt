/*
 * Backs the deleted-account screen. Start fills the toolbar and next-button states through
 * base-class helpers, and a button click hands a fixed feedback URL to the navigator.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.deletedaccount

import android.app.Application
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.cabinet.auth.CabinetAuthBaseViewModel
import ru.melvilor.dmbonus.ui.R as RUi

class DeletedAccountViewModel(app: Application, nav: Navigator) : CabinetAuthBaseViewModel("", app, nav) {

    /**
     * The title comes from the shared UI module's strings, not from this app's resources.
     */
    override fun getNextButtonTitle() =
        app.getString(RUi.string.cabinet_deleted_account_button_text)

    override fun start() {
        generateToolbarState()
        refreshNextButtonState()
    }

    override fun onNextButtonClicked() {
        // The application context is passed, so no activity is held by this call.
        nav.openUrl("https://www.store.example/feedback/", app.applicationContext)
    }
}
