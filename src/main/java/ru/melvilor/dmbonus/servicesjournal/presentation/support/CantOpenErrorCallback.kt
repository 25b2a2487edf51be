/*
 * Handles any exception by showing the view model's cant_open string as a non-animated snackbar;
 * the exception itself is never inspected.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.support

import ru.melvilor.dmbonus.zoo.R

internal class CantOpenErrorCallback(
    private val viewModel: ServicesSupportViewModel
) : (Exception) -> Unit {

    override fun invoke(it: Exception) = with(viewModel) {
        navigation.showSnackbarText(
            text = resManager.getString(R.string.cant_open),
            animated = false
        )
    }

}
