package ru.melvilor.dmbonus.domain.rocketanalytics

/**
 * Only holds the repository; callers use rocketRepository directly for tracking and lookups.
 */
class RocketAnalytics(
    val  rocketRepository: RocketRepository
)
