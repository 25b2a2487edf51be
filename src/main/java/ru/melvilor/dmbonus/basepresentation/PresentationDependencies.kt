package ru.melvilor.dmbonus.basepresentation

import javax.inject.Inject

/**
 * What every [BaseViewModel] is injected with as a member, beside its constructor arguments.
 */
class PresentationDependencies @Inject constructor(
    val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate
)
