/*
 * Carries only the Navigator that the unauthorized dialog uses to open login.
 */
package ru.melvilor.dmbonus.basepresentation.auth

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.nav.Navigator

class UnauthorizedDialogViewModel(
        val nav: Navigator
): BaseViewModel()
