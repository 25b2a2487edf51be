/*
 * On the first Unleash toggle update, marks the repository initialized and calls onFetched.
 */
package ru.melvilor.core.featureflag.remoteconfig.unleash

import io.getunleash.polling.TogglesUpdatedListener

internal class TogglesUpdatedHandler(
    private val repository: UnleashRemoteConfig<*>
): TogglesUpdatedListener {

    override fun onTogglesUpdated() {
        // The flag is set before onFetched, so later updates skip this block.
        if (!repository.initialized) {
            repository.initialized = true
            repository.onFetched()
        }
    }
}
