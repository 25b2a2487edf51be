/*
 * View model for the unauthorized dialog, whose one action opens the card screen through the
 * navigator.
 */
package ru.melvilor.dmbonus.presentation.handler.auth

import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.BaseViewModel

class UnauthorizedDialogViewModel(
    private val nav: Navigator
) : BaseViewModel() {

    fun gotoCard() = nav.openCard()
}
