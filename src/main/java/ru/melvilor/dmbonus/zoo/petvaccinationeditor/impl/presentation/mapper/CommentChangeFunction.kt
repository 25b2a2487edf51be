/*
 * Adapts a three-argument text-change listener to StringValueFunction, dropping the enabled flag
 * and the tag.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

class CommentChangeFunction(
    private val valueHandler: StringValueFunction
) : Function3<Boolean, String, String, Unit> {

    // Only the new text is forwarded
    override fun invoke(enabled: Boolean, tag: String, text: String) = valueHandler.invoke(text)

}
