/*
 * Holds one requirement's kind, hint and input type, plus a mutable value that starts empty.
 */
package ru.melvilor.dmbonus.servicesjournal.model

data class ServicesProviderRequirement(
    val type: RequirementType,
    val hint: String,
    var value: String = "",
    val inputType: Int
)
