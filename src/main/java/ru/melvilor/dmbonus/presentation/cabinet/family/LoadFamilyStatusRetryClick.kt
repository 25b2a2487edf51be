/*
 * A no-argument callback whose invoke reruns the view model's loadFamilyStatus.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class LoadFamilyStatusRetryClick(
    private val receiver: FamilyViewModel
) : () -> Unit by receiver::loadFamilyStatus
