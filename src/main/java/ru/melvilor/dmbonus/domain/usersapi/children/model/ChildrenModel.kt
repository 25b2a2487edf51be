/*
 * Groups an optional bonus block, made of a title and a description, with the list of child
 * records.
 */
package ru.melvilor.dmbonus.domain.usersapi.children.model

data class ChildrenModel(
    val bonusModel: BonusModel?,
    val childListModel: List<ChildModel>,
) {
    data class BonusModel(
        val title: String,
        val description: String
    )
}
