/*
 * Lists order sub-statuses; the single constant's API value is Russian text.
 */
package ru.melvilor.dmbonus.model.order

enum class OrderSubStatusModel(val nameFromApi: String) {

    RECEIVED_COURIER("Получен курьером")

}
