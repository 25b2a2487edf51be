/*
 * Names the tracker a property is sent to; AnalyticsPropertyTracker targets SNOW_PLOW.
 */
package ru.melvilor.dmbonus.analytics2api.tracker

  enum class TrackerType {

    SNOW_PLOW,

    TRIGGER_COMMUNICATION,

    APPS_FLYER
}
