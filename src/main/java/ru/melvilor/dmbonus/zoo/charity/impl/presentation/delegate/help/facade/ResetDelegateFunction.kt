package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

class ResetDelegateFunction(private val validator: FullNameValidator) : () -> Unit {

    /**
     * Does nothing until a delegate is attached; otherwise calls onClickDone.
     */
    override fun invoke() {
        validator.helpDelegate?.onClickDone()
    }
}
