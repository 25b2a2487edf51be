/*
 * A no-argument callback whose invoke calls the view model's showRevokeInvitationDialog.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class SendInviteRevokeClick(private val model: FamilyViewModel) : () -> Unit by model::showRevokeInvitationDialog
