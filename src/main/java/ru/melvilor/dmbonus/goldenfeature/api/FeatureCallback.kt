/*
 * Interface with two no-argument callbacks, one for a feature being shown and one for its
 * dismissal.
 */
package ru.melvilor.dmbonus.goldenfeature.api

interface FeatureCallback {
    fun onShown()
    fun onDismissed()
}
