/*
 * Shared base holding the view model that facades act on, null until assigned.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.CharityHelpViewModel

abstract class BaseHelpFacade {
    var helpDelegate: CharityHelpViewModel? = null
}
