/*
 * A no-argument callback that delegates invoke to onTermsClick on the view model.
 */
package ru.melvilor.dmbonus.presentation.cabinet.family

internal class PromoTermsClick(
    private val receiver: FamilyViewModel
) : () -> Unit by receiver::onTermsClick
