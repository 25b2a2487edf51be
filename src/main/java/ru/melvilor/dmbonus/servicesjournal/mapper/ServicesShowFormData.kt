/*
 * Pairs a services product form with its event and a delay value.
 */
package ru.melvilor.dmbonus.servicesjournal.mapper

import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductFormData

data class ServicesShowFormData(val formData: ServicesProductFormData, val event: ServicesFormEvent, val delay: Long)
