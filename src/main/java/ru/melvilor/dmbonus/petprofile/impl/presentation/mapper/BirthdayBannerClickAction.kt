package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayModel

internal class BirthdayBannerClickAction(
    private val onClick: (PetBirthdayModel?) -> Unit,
    private val birthdayModel: PetBirthdayModel?,
) : () -> Unit {
    /**
     * Passes the stored model, which may be null, on every click.
     */
    override fun invoke() = onClick(birthdayModel)
}
