package ru.melvilor.dmbonus.model.domain.payment

/**
 * Constants run from before payment starts through to the possible outcomes.
 */
enum class PaymentProviderStatus {
    /**
     * Не стартовали оплату
     */
    NOT_STARTED,
    /**
     * Ожидание статуса
     */
    PENDING,
    /**
     * Пришли в конец
     */
    SUCCEED,
    /**
     * Не удалось проверить статус
     */
    FAILED,
    /**
     * Платежи считаем неактивными
     */
    UNAVAILABLE,
}
