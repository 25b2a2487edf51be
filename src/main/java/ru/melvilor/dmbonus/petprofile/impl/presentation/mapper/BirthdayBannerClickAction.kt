/*
 * Binds a fixed birthday model to a click callback, so the callback can be passed where a
 * no-argument action is expected.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.mapper

import ru.melvilor.dmbonus.petbirthday.api.nav.model.PetBirthdayModel

internal class BirthdayBannerClickAction(
    private val onClick: (PetBirthdayModel) -> Unit,
    private val birthdayModel: PetBirthdayModel,
) : () -> Unit {
    /**
     * Passes the stored model on every click.
     */
    override fun invoke() = onClick(birthdayModel)
}
