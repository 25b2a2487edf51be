/*
 * Request body whose only content is an action string, named for creating a bonus game.
 */
package ru.melvilor.dmbonus.network.bonusbox

data class CreateBonusGameRequest(val action: String)
