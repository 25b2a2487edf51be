/*
 * Callback forwarding each invoke to the view model's onChooseContactClick.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class InvitePageChooseContactClick(
    private val receiver: FamilyViewModel
) : () -> Unit by receiver::onChooseContactClick
