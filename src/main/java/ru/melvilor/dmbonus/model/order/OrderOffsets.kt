/*
 * Holds the same offset and both offset ids as OrderMetaResponse, without JSON keys.
 */
package ru.melvilor.dmbonus.model.order

data class OrderOffsets(
        val offset: Int? = null,
        val onlineOffsetId: String? = null,
        val offlineOffsetId: String? = null,
)
