/*
 * Holds the single login string that QuestAttemptInfoDTO nests under insta.
 */
package ru.melvilor.dmbonus.model.transport.bonusquest

data class QuestAttemptInfoLoginDTO(
    val login: String
)
