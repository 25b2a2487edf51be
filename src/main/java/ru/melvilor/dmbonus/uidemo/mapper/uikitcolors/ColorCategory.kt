/*
 * Names five color groups; each entry's text is its display title.
 */
package ru.melvilor.dmbonus.uidemo.mapper.uikitcolors

enum class ColorCategory(val text: String) {
    SEMANTIC("Semantic"),
    EXTRA("Extra"),
    COMMON("Common"),
    COMPONENT("Component"),
    PRIMITIVE("Primitive")
}
