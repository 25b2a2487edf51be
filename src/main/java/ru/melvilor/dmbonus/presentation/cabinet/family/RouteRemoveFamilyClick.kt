/*
 * Callback forwarding each invoke to the view model's showRemoveFamilyDialog.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class RouteRemoveFamilyClick(
    private val receiver: FamilyViewModel
) : () -> Unit by receiver::showRemoveFamilyDialog
