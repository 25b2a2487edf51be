/*
 * Callback forwarding each invoke to the view model's onTermsClick.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class NewInvitationTermsClick(
    private val receiver: FamilyViewModel
) : () -> Unit by receiver::onTermsClick
