/*
 * A no-argument callback that delegates invoke to showRevokeInvitationDialog on the view model.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class RouteRevokeInvitationClick(
    private val receiver: FamilyViewModel
) : () -> Unit by receiver::showRevokeInvitationDialog
