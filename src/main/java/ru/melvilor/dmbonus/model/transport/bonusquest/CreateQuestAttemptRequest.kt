/*
 * Request body that nests the quest id inside a quest object.
 */
package ru.melvilor.dmbonus.model.transport.bonusquest

data class CreateQuestAttemptRequest(
    val quest: Quest
){
    class Quest(
        val id: String
    )
}
