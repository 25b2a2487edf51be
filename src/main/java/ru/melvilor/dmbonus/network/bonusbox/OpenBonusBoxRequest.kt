/*
 * Request body whose only content is a status string, named for opening a bonus box.
 */
package ru.melvilor.dmbonus.network.bonusbox

data class OpenBonusBoxRequest(val status: String)
