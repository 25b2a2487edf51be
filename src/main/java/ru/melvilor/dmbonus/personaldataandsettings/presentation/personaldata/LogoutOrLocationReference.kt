/*
 * A string-taking function whose behavior depends on kind: kind 0 treats the receiver as the view
 * model and shows a logout confirmation dialog, and any other kind treats it as a LocationManager
 * and returns its last known location for the given provider.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import android.location.LocationManager
import ru.melvilor.dmbonus.zoo.R

class LogoutOrLocationReference(
    private val kind: Int,
    private val receiver: Any
) :
    (String) -> Any? by ({
        when (kind) {
            0 -> {
                // This cast throws ClassCastException if kind 0 is paired with a receiver of
                // another type.
                val viewModel = receiver as PersonalDataViewModel
                viewModel.dialogNavigator.showDialog(
                    message = viewModel.resourceManager.getString(R.string.cabinet_personal_data_social_logout_message),
                    positiveButtonText = viewModel.resourceManager.getString(R.string.cabinet_personal_data_social_logout),
                    negativeButtonText = viewModel.resourceManager.getString(R.string.cancel),
                    onConfirmAction = EmailChangeAction(viewModel, it)
                )
                // Unit gives this branch a value for the declared Any? result.
                Unit
            }
            else -> (receiver as LocationManager).getLastKnownLocation(it)
        }
    })
