package ru.melvilor.dmbonus.model.transport.bonusquest

/**
 * A quest's "content" block: the title the quest is shown under.
 */
data class QuestContentDTO(
    val title: String
)
