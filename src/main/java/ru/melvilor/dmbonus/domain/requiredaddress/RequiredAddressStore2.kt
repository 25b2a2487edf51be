package ru.melvilor.dmbonus.domain.requiredaddress

import kotlinx.coroutines.flow.m1
import ru.melvilor.dmbonus.domain.requiredaddress.model.RequiredAddressState

/**
 * Gives the current RequiredAddressState both as a snapshot and as a flow.
 */
interface RequiredAddressStore2 {

    val state: RequiredAddressState

    val stateFlow: m1<RequiredAddressState>

    fun setAllSelected(isSelected: Boolean)

    fun reset()
}
