/*
 * Gives the last-available screen a view model with only the behaviour inherited from
 * DelegatingViewModel.
 */
package ru.melvilor.dmbonus.product.presentation.lastavailable

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel

class LastAvailableViewModel(savedStateHandle: SavedStateHandle) : DelegatingViewModel(savedStateHandle)
