/*
 * Pairs an event type string with its single payload.
 */
package ru.melvilor.dmbonus.model.rocketanalytics

data class RocketAnalyticsModel(
    val type: String,
    val data: RocketAnalyticsDataModel
)
