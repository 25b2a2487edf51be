/*
 * Turns a terminal coordinator event into the activity result and closes DolyameActivity. Each
 * event maps to an Intent with a KEY_STATE code: 3 plus KEY_ERROR for a screen close, 1 for
 * finished, 4 for cancelled.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import android.app.Activity
import android.content.Intent
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.Cancelled
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.CoordinatorEvent
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.Finished
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.ScreenCloseEvent

internal class ResultFinisher(
    private val activity: DolyameActivity
) : suspend (CoordinatorEvent) -> Unit {

    override suspend fun invoke(state: CoordinatorEvent) {
        val result = when (state) {
            is ScreenCloseEvent -> {
                Intent().apply {
                    putExtra("KEY_STATE", 3)
                    putExtra("KEY_ERROR", state.error)
                }
            }

            is Finished -> Intent().apply {
                putExtra("KEY_STATE", 1)
            }

            Cancelled -> Intent().apply {
                putExtra("KEY_STATE", 4)
            }
        }
        activity.run {
            // RESULT_OK is set for every outcome, so callers must read KEY_STATE to tell them
            // apart; setResult has to precede finish() for the result to be delivered.
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }
}
