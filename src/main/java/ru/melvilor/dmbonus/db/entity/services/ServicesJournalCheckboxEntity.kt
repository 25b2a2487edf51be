/*
 * Holds an article id, a checkbox id and a checked flag, with custom hashing and printing.
 */
package ru.melvilor.dmbonus.db.entity.services

data class ServicesJournalCheckboxEntity(
    val articleId: Long,
    val isChecked: Boolean,
    val checkBoxId: String
) {

    /**
     * Mixes the same three fields that the generated equals compares, so equal entities always
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = articleId.hashCode()
        result = 31 * result + checkBoxId.hashCode()
        result = 31 * result + isChecked.hashCode()
        return result
    }

    override fun toString(): String =
        "ServicesJournalCheckboxEntity(articleId=$articleId, checkBoxId=$checkBoxId, isChecked=$isChecked)"
}
