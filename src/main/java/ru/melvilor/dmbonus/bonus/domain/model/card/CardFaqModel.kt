/*
 * Holds one FAQ entry as five non-null strings, compared by value.
 */
package ru.melvilor.dmbonus.bonus.domain.model.card

class CardFaqModel(
    val id: String,
    val title: String,
    val body: String,
    val category: String,
    val site: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardFaqModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (body != other.body) return false
        if (category != other.category) return false
        if (site != other.site) return false

        return true
    }

    /**
     * Combines the fields in the same order equals checks them, multiplying by 31 at each step.
     * Since no field is nullable, there is no null branch, and equal entries always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + site.hashCode()
        return result
    }
    override fun toString(): String {
        return "LoyaltyCardFaqModel(id=$id, title=$title, body=$body, category=$category, site=$site)"
    }

}
