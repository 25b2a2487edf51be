package spay.payment

/**
 * Событие обработки исключительной ситуации.
 */
internal data class HandleException(val exception: OrderResult) : ScreenEvent()
