/*
 * Holds nullable limit, offset and total values and an isCache flag that defaults to false.
 */
package ru.melvilor.dmbonus.domain.legacy.model

data class Meta(val limit: Int?, val offset: Int?, val total: Int?, val isCache: Boolean = false)
