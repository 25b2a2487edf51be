/*
 * A no-argument callback whose invoke calls the view model's loadFamilyStatus.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class CommonStateLoadFamilyStatus(
    private val receiver: FamilyViewModel
) : () -> Unit by receiver::loadFamilyStatus
