/*
 * Lets an implementer expose an optional header with a colour type, a title and a click action.
 */
package ru.melvilor.dmbonus.ui.gooditem

interface BlockHeaderProvider {

    enum class Type {
        PURPLE,
        WHITE,
    }

    data class BlockHeader(
        val type: Type,
        val title: String,
        val click: (() -> Unit),
    )

    val blockHeader: BlockHeader?
}
