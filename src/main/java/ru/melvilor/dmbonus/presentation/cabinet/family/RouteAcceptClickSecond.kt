/*
 * A no-argument callback that delegates invoke to onAcceptClick on the view model.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class RouteAcceptClickSecond(
    private val receiver: FamilyViewModel
) : () -> Unit by receiver::onAcceptClick
