package ru.melvilor.dmbonus.legacy.presentation.lastavailable

import ru.melvilor.dmbonus.basepresentation.BaseViewModel2

/**
 * Adds nothing to BaseViewModel2. The fragment only needs a concrete type.
 */
class LastAvailableViewModel : BaseViewModel2()
