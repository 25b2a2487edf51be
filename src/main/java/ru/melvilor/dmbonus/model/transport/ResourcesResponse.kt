/*
 * Generic wrapper whose single resources field carries a payload of any type T.
 */
package ru.melvilor.dmbonus.model.transport

data class ResourcesResponse<T>(
    val resources: T
)
