/*
 * Contract for flushing errors that a remote config held back while monitoring was not
 * initialized; both feature-flag remote configs implement it.
 */
package ru.melvilor.dmbonus.featureflags.remoteconfig

interface RemoteConfigRepository  {
    fun reportPendingErrors()
}
