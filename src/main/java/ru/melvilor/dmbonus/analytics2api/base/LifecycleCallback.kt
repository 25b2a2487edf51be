/*
 * Start and stop hooks, plus a suspending screen-context handler.
 */
package ru.melvilor.dmbonus.analytics2api.base

interface LifecycleCallback {
    fun onStart();

    fun onStop();

    suspend fun handleScreenContext()
}
