/*
 * Pairs a scheme string with its key-value data for one event.
 */
package ru.melvilor.dmbonus.analytics2api.base

data class AdditionalContextsData(val scheme : String, val dataMap: Map<String, Any>)
