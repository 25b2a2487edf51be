/*
 * Holds required text plus an optional rating, user id and phone, each null when absent.
 */
package ru.melvilor.dmbonus.model.triggercommunication

data class FormSubmitData(val text: String, val rating: Int?, val userId: String?, val phone: String?)
