/*
 * Supplies payment options to tag handlers; the list of all HelpOption values is built once, on
 * the first read of lazyOptions.value.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.HelpModel

class PaymentTypeFacade(
    val resManager: ResourceProvider
) : BaseHelpFacade() {

    val lazyOptions = lazy { HelpModel.HelpOption.values().toList() }
}
