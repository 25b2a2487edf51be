/*
 * Lets a SyncAction run on a java.util.Timer by calling it from run.
 */
package ru.tinkoff.core.components.log

import java.util.TimerTask
import ru.tinkoff.core.components.log.time.SyncAction

internal class TimerTaskAdapter(private val action: SyncAction) : TimerTask() {

    override fun run() = action.invoke()
}
