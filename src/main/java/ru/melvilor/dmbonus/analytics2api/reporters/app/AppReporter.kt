/*
 * Declares the app-level analytics callbacks: app start, going to background, push opens and
 * incoming UTM label data.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.app

import ru.melvilor.dmbonus.analytics2api.reporters.app.trackable.UtmLabelsDataTrackable

interface AppReporter {

    fun onAppStarted()

    fun onAppBackground()

    fun onPushOpened(pushText: String)

    fun onUtmLabels(trackable: UtmLabelsDataTrackable)

}
