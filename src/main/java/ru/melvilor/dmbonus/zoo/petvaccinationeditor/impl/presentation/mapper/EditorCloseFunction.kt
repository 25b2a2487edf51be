/*
 * Acts as a no-argument action that calls onClickCommentEnter on the editing callbacks.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

class EditorCloseFunction(private val callbacks: PetVaccinationMapper.VaccinationEditingCallbacks
) : Function0<Unit> {

    override fun invoke() = callbacks.onClickCommentEnter()

}
