/*
 * Passes the stored intent to model.handleIntent, with a null deep link.
 */
package ru.melvilor.dmbonus

import android.content.Intent

class HandleIntent(
    private val model: MainActivityViewModel,
    private val intent: Intent
) {
    suspend operator fun invoke() {
        model.handleIntent(intent, null)
    }
}
