package ru.melvilor.dmbonus.successpage.presentation.delegate

public class PaymentStatusDelegate(
): SuccessPageBaseDelegate() {

    /**
     * Starts collapsed; this class only stores the flag.
     */
    public var isExpanded: Boolean = false

}
