/*
 * Generic reply carrying a command, a payload of type T and success, which is true unless given;
 * EmailWrapper is a payload whose email may be null.
 */
package ru.melvilor.dmbonus.presentation.bonusboxes

data class RPCResponse<T>(
    val command: String,
    val data: T,
    val success: Boolean = true
) {
    data class EmailWrapper(
        val email: String?
    )
}
