/*
 * Empty view model for LastAvailableFragment, adding nothing to BaseViewModel.
 */
package ru.melvilor.dmbonus.presentation.lastavailable

import ru.melvilor.dmbonus.presentation.BaseViewModel

class LastAvailableViewModel : BaseViewModel()
