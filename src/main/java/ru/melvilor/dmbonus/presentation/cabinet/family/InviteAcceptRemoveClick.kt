/*
 * A no-argument callback that forwards invoke to showRemoveFamilyDialog on the view model.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class InviteAcceptRemoveClick(
    private val receiver: FamilyViewModel
) : () -> Unit by receiver::showRemoveFamilyDialog
