/*
 * String constants for form field kinds; STRING is the default type of ServicesFormFieldItemData.
 */
package ru.melvilor.dmbonus.model.services

object ServicesFormFieldItemType {

    const val STRING = "string"
    const val DATE = "date"
    const val INT = "int"
    const val FLOAT = "float"
    const val HIDDEN = "hidden"
    const val RADIO_GROUP = "radioGroup"

}
