/*
 * Reacts to a validity signal for one step of the question form: on false it rechecks the
 * user-data field matched to that step, passes the result and step to the validation error set,
 * then signals a form change.
 */
package ru.melvilor.dmbonus.reviews.presentation.writequestion

import ru.melvilor.dmbonus.ext.setMembership
import ru.melvilor.dmbonus.reviews.presentation.mapper.WriteReviewMappers

internal class BooleanActionHandler(
    val action: WriteReviewMappers.FormStep,
    val screen: WriteProductQuestionViewModel
) : Function1<Boolean, Unit> {


    override fun invoke(valid: Boolean) {
        with(screen.userDataDelegate) {
            // A true value returns at once, leaving errors untouched and sending no change notice.
            if (!valid) {
                when (action) {
                    WriteReviewMappers.FormStep.FirstStep -> screen.validationErrors.setMembership(isEmailValid(), action)
                    WriteReviewMappers.FormStep.SecondStep -> screen.validationErrors.setMembership(isNameValid(), action)
                    WriteReviewMappers.FormStep.ThirdStep -> screen.validationErrors.setMembership(isSurnameValid(), action)
                }
                notifyFormChanged()
            }
        }
    }
}
