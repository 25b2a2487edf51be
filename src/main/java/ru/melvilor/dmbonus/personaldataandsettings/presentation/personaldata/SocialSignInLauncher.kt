/*
 * Opens the sign-in screen built by googleLoginUseCase through the view model's external
 * navigator.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

class SocialSignInLauncher(private val viewModel: PersonalDataViewModel) {

    suspend operator fun invoke() {
        viewModel.externalNavigator.startActivity(viewModel.googleLoginUseCase())
    }
}
