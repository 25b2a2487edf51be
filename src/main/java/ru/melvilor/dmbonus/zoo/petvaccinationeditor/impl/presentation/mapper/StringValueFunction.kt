/*
 * Passes each new comment text, unchanged, to onChangeComment on the editing callbacks.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

class StringValueFunction(
    private val callbacks: PetVaccinationMapper.VaccinationEditingCallbacks
) : Function1<String, Unit> {

    override fun invoke(commentText: String) = callbacks.onChangeComment(commentText)

}
