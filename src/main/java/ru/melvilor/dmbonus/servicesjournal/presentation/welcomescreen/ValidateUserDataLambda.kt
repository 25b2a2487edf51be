/*
 * Validates and saves the values entered for the missing user fields. The first pass trims each
 * value in place and checks it by type; the first invalid field shows its error and stops
 * everything, so nothing is saved. The second pass builds the updated user by copying the element
 * held in authorizedRef once per field, so the caller sharing that ref sees the result. The user
 * is then saved through the repository. A failure shows a generic error, and success closes the
 * screen and sets the service status.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ext.isValidEmail
import ru.melvilor.dmbonus.ext.isValidName
import ru.melvilor.dmbonus.servicesjournal.model.RequirementType
import ru.melvilor.dmbonus.zoo.R

class ValidateUserDataLambda(
    private val viewModel: WelcomeScreenViewModel,
    private val authorizedRef: Ref.ObjectRef<UserSelf.Authorized>,
) {
    suspend operator fun invoke() {
        viewModel.requirements.forEach {
            // The trimmed text is written back into the requirement, so it persists even if
            // validation later stops.
            it.value = it.value.trim()
            var message: String? = null
            when (it.type) {
                RequirementType.EMAIL -> {
                    if (it.value.isEmpty() || !it.value.isValidEmail()) {
                        message = viewModel.resManager.getString(R.string.cabinet_personal_data_incorrect_email_error)
                    }
                }
                RequirementType.NAME -> {
                    if (it.value.isEmpty() || !it.value.isValidName()) {
                        message = viewModel.resManager.getString(R.string.cabinet_personal_data_incorrect_name_error)
                    }
                }
                RequirementType.LAST_NAME -> {
                    if (it.value.isEmpty() || !it.value.isValidName()) {
                        message = viewModel.resManager.getString(R.string.cabinet_personal_data_incorrect_family_error)
                    }
                }
            }

            if (message != null) {
                viewModel.showMessage(message)
                viewModel.updateContinueButton(false)
                // Because forEach is inline, this returns from invoke itself, and fields after the
                // failing one are left untrimmed and unchecked.
                return
            }
        }

        viewModel.requirements.forEach {
            // Each step copies the current element, so the changes build up; for example, EMAIL
            // then NAME gives a user with both the new email and the new first name.
            authorizedRef.element = when (it.type) {
                RequirementType.EMAIL -> authorizedRef.element.copy(
                    user = authorizedRef.element.user.copy(email = it.value)
                )
                // When the user has no name object, the safe call keeps the name null and the
                // entered first name is not stored.
                RequirementType.NAME -> authorizedRef.element.copy(
                    user = authorizedRef.element.user.copy(name = authorizedRef.element.user.name?.copy(first = it.value))
                )
                RequirementType.LAST_NAME -> authorizedRef.element.copy(
                    user = authorizedRef.element.user.copy(name = authorizedRef.element.user.name?.copy(last = it.value))
                )
            }
        }

        try {
            // await suspends until the Rx source finishes and rethrows its error, which the catch
            // below turns into an error message.
            viewModel.userRepository.saveUser(authorizedRef.element).await()
        } catch (e: Exception) {
            viewModel.updateContinueButton(false)
            viewModel.showMessage(viewModel.resManager.getString(R.string.general_toast_error))
            return
        }

        // This is reached only after a successful save, and it mirrors the no-missing-fields path
        // of the auth redirect.
        viewModel.navigation.pop()
        viewModel.navServices.setServiceStatus(viewModel.productId, true, false)
        viewModel.updateContinueButton(false)
    }
}
