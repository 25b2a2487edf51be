/*
 * Invoking it passes the stored intent and nullable deep link to model.handleIntent.
 */
package ru.melvilor.dmbonus

import android.content.Intent

class HandleDeepLink(
    private val model: MainActivityViewModel,
    private val intent: Intent,
    private val deepLink: String?
) {
    suspend operator fun invoke() {
        model.handleIntent(intent, deepLink)
    }
}
