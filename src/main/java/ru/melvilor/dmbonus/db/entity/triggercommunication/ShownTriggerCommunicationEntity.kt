/*
 * Pairs a promotion id with a datetime; id defaults to 0.
 */
package ru.melvilor.dmbonus.db.entity.triggercommunication

data class ShownTriggerCommunicationEntity(
    val id: Long = 0,

    val promotionId: String,

    val datetime: Long

)
