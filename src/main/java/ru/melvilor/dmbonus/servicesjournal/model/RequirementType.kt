/*
 * Lists the three field kinds a requirement can ask for.
 */
package ru.melvilor.dmbonus.servicesjournal.model

enum class RequirementType {
    EMAIL,
    NAME,
    LAST_NAME
}
