/*
 * Declares how a screen name is reported to trigger communications.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.screen

interface TriggerScreenReporter {

    fun trackScreenName(screenName: String)
}
