/*
 * Pairs the two time and date kinds with their lowercase property names.
 */
package ru.jalladex.sigma.models.properties

internal enum class TimeDateKind(
    val propertyName: String,
) {
    Time("time"),
    Date("date"),
}
