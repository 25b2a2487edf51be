/*
 * Anything usable as a property key, exposing its name string.
 */
package ru.melvilor.dmbonus.analytics2api.base

interface ParamKey {
    fun getName(): String
}
