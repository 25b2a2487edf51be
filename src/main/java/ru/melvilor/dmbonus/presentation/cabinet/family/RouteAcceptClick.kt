/*
 * Callback forwarding each invoke to the view model's onAcceptClick.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class RouteAcceptClick(
    private val receiver: FamilyViewModel
) : () -> Unit by receiver::onAcceptClick
