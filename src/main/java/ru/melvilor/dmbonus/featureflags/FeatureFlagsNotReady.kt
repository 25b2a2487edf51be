/*
 * An Exception subclass that passes its possibly null message straight through.
 */
package ru.melvilor.dmbonus.featureflags

class FeatureFlagsNotReady(message: String?) : Exception(message)
