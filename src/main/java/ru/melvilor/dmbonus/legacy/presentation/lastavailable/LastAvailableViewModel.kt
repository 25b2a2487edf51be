package ru.melvilor.dmbonus.legacy.presentation.lastavailable

import ru.melvilor.dmbonus.basepresentation.BaseViewModel

/**
 * Adds nothing to BaseViewModel. The fragment only needs a concrete type.
 */
class LastAvailableViewModel : BaseViewModel()
