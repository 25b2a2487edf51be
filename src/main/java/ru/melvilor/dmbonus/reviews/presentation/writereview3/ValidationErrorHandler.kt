/*
 * Handles a field's validity callback: on an invalid report it recomputes the matching form check,
 * passes it with the error to setMembership on the screen's error set, then notifies the form.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3

import ru.melvilor.dmbonus.ext.setMembership
import ru.melvilor.dmbonus.reviews.presentation.mapper.WriteReviewMapper

internal class ValidationErrorHandler(private val error: WriteReviewMapper.ValidationError, private val screen: WriteReviewViewModel) : Function1<Boolean, Unit> {
    override fun invoke(isValid: Boolean) {
        screen.formViewModel.apply a@{
            // A valid report returns without touching errors or notifying the form.
            if (!isValid) {
                when (error) {
                    WriteReviewMapper.ValidationError.Email -> {
                        screen.state.errors.setMembership(isEmailValid(), WriteReviewMapper.ValidationError.Email)
                    }
                    WriteReviewMapper.ValidationError.FirstName -> {
                        screen.state.errors.setMembership(isNameValid(), WriteReviewMapper.ValidationError.FirstName)
                    }
                    WriteReviewMapper.ValidationError.LastName -> {
                        screen.state.errors.setMembership(isSurnameValid(), WriteReviewMapper.ValidationError.LastName)
                    }
                    else -> Unit
                }
                notifyFormChanged()
            }
        }
    }
}
