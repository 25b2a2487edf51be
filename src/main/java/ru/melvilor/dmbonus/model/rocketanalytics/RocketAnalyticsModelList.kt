/*
 * Groups several typed events under one outer type string.
 */
package ru.melvilor.dmbonus.model.rocketanalytics

data class RocketAnalyticsModelList(
    val type: String,
    val data: List<RocketAnalyticsModel>
)
