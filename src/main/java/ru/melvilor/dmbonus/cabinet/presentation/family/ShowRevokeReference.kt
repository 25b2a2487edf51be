/*
 * Zero-argument callback that opens the view model's revoke-invitation dialog.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

class ShowRevokeReference(private val receiver: FamilyViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.showRevokeInvitationDialog()
    }
}
