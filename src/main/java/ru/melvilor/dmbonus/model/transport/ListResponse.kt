/*
 * Holds a nullable list of resources; `out T` lets ListResponse<Sub> serve as ListResponse<Super>.
 */
package ru.melvilor.dmbonus.model.transport

data class ListResponse<out T>(
    val resources: List<T>?
)
