/*
 * Exposes the required-address state as a current value and a mutable shared flow, with calls to
 * set all-selected and reset.
 */
package ru.melvilor.dmbonus.domain.requiredaddress

import ru.melvilor.dmbonus.domain.requiredaddress.model.RequiredAddressState
import kotlinx.coroutines.flow.MutableSharedFlow

interface RequiredAddressStore2 {

    val state: RequiredAddressState

    val stateFlow: MutableSharedFlow<RequiredAddressState>

    fun setAllSelected(isSelected: Boolean)

    fun reset()
}
