/*
 * Wraps one optional term string used as an event's custom data.
 */
package ru.melvilor.dmbonus.model.rocketanalytics

data class CustomRocketData(
    val term: String?
)
