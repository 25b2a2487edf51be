/*
 * Wraps the list of available payment methods as one model.
 */
package ru.melvilor.dmbonus.model.payment

data class PaymentsMethodsModel(
    val methods: List<MethodsModel>
)
