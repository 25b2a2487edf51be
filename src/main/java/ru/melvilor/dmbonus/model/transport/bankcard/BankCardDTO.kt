package ru.melvilor.dmbonus.model.transport.bankcard

/**
 * Модель банковской карты, полученная у сервера.
 *
 * @param bindingId идентификатор банковской карты
 * @param maskedCard номер банковской карты в маскированном виде
 * @param paymentSystem название платежной системы
 */
data class BankCardDTO(
    val bindingId: String,
    val maskedCard: String,
    val paymentSystem: String,
)
