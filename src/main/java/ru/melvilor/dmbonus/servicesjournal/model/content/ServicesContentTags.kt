/*
 * Holds a list of tag strings with text and background colors as Int values.
 */
package ru.melvilor.dmbonus.servicesjournal.model.content

data class ServicesContentTags private constructor(
    val textColor: Int,
    val backgroundColor: Int,
    val items: List<String>
) {

    /**
     * Takes the items first and stores them as a read-only List, while the private primary
     * constructor puts the colors first.
     */
    constructor(items: ArrayList<String>, textColor: Int, backgroundColor: Int) : this(textColor, backgroundColor, items)
}
