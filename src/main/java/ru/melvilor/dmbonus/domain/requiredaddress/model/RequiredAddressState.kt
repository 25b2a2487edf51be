/*
 * Immutable snapshot of two flags, both false unless set.
 */
package ru.melvilor.dmbonus.domain.requiredaddress.model

data class RequiredAddressState(
    val isAllSelected: Boolean = false,
    val isChangedFromSegment: Boolean = false
)
