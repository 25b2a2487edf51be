/*
 * Combines a list of fixed denominations with one floating value setting.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions

data class DenominationsModel(
    val fixedValues: List<FixValueModel>,
    val floating: FloatingValue
)
