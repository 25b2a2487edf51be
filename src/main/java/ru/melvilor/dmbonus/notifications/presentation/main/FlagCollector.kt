package ru.melvilor.dmbonus.notifications.presentation.main

/**
 * Passes every emitted flag on to [action].
 */
class FlagCollector(
    private val action: suspend (Boolean) -> Unit
) : suspend (Boolean) -> Unit {

    /**
     * Suspends until the action finishes, so the flow waits on each flag.
     */
    override suspend fun invoke(value: Boolean) {
        action(value)
    }
}
