package ru.melvilor.dmbonus.authorization.presentation.phone

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

class CheckBoxStateReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (CheckBoxItem.State) -> Unit {
    /**
     * The receiver must be an AuthEnterPhoneViewModel. The checkbox selection is copied into
     * checkBoxState.
     */
    override operator fun invoke(state: CheckBoxItem.State) {
        (receiver as AuthEnterPhoneViewModel).phoneContentDelegate.checkBoxState = state.isSelected
    }
}
