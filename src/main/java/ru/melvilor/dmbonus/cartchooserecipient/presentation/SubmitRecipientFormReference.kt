/*
 * Handles a press of the recipient form's submit button. It resets the submit flow, marks the form
 * as submitted with errors shown, validates the names, and rebuilds the three name fields so their
 * state is refreshed. Only when all three names are valid does it trim the first name, rebuild
 * that field and submit the recipient with a deferred action.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class SubmitRecipientFormReference(arity: Int, receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), Function1<ButtonItem.State, Unit> {
    override fun invoke(state: ButtonItem.State) {
        val vm = receiver as ChooseRecipientViewModel
        vm.submitFlow.value = true
        vm.submitFlow.value = true
        vm.submitFlow.value = null

        vm.isEditing = false
        vm.showErrors = true
        vm.isDirty = true
        vm.isSubmitted = true

        vm.clearErrors()
        vm.validateFirstName()
        vm.validateSecondName()

        vm.addField(vm.createFirstNameField(null, false))
        vm.addField(vm.createLastNameField(null, false))
        vm.addField(vm.createSecondNameField(null, false))

        // Проверка валидации
        if (!(vm.isFirstNameValid && vm.isLastNameValid && vm.isSecondNameValid)) return
        // Trimming happens after validation, so the check saw the untrimmed value. The field is
        // rebuilt afterwards so it shows the trimmed text.
        vm.firstName = vm.firstName.trim()
        vm.addField(vm.createFirstNameField(null, false))

        vm.submitRecipient(
            firstName = vm.firstName,
            lastName = vm.lastName,
            secondName = vm.secondName,
            legalMiddleName = vm.user?.name?.middle.orEmpty(),
            kind = vm.recipientKind(),
            gender = vm.gender,
            deferredAction = ChooseRecipientDeferredAction(vm, 0),
        )
    }
}
