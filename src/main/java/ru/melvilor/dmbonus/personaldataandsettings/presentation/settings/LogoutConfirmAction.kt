package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

/**
 * The logout dialog's positive button: logs out, on every device when global.
 */
internal class LogoutConfirmAction(
    private val viewModel: PersonalDataSettingsViewModel,
    private val global: Boolean,
) : () -> Unit {
    override fun invoke() {
        viewModel.logout(global)
    }
}
