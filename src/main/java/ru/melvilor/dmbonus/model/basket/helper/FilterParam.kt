/*
 * Formats a filter as name:value text: KLADR with value 77 gives "kladrId:77", and a null value
 * gives "kladrId:null".
 */
package ru.melvilor.dmbonus.model.basket.helper

private const val VALUE_SEPARATOR = ":"

class FilterParam(
        private val type: Type,
        private val value: Any?
) {
    enum class Type(val paramName: String) {
        KLADR("kladrId")
    }

    override fun toString(): String {
        return "${type.paramName}$VALUE_SEPARATOR$value"
    }
}
