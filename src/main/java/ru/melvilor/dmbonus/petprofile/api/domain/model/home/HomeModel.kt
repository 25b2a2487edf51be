/*
 * Home option with hand-written equality over name and code, so equal instances also hash alike.
 */
package ru.melvilor.dmbonus.petprofile.api.domain.model.home

class HomeModel(
    val name: String,
    val code: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeModel) return false
        if (name != other.name) return false
        if (code != other.code) return false
        return true
    }

    // isRequired is always false for this model
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + code.hashCode()
        // Mixing in a constant keeps hashes consistent with equals, which ignores it.
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String {
        return "HomeModel(name=$name, code=$code, isRequired=${false})"
    }

    companion object {
        /**
         * EMPTY has blank name and code and equals any other instance built that way.
         */
        val EMPTY = HomeModel("", "")
    }
}
