/*
 * Stores, via setUser, a copy of the current user in which only the nested surname is replaced;
 * with no current user, null is stored.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

class AuthorizedUserUpdater(
    private val viewModel: PersonalDataViewModel,
) : (String) -> Unit {

    override fun invoke(surname: String) {
        val currentUser = viewModel.currentUser

        viewModel.setUser(currentUser?.copy(user = currentUser.user.copy(surname = surname)))
    }
}
