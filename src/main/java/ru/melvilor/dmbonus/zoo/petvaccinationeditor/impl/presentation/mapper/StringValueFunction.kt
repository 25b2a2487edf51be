package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

/**
 * Forwards changed comment text to onChangeComment with no trimming or checks.
 */
class StringValueFunction(
    private val callbacks: PetVaccinationMapper.VaccinationEditingCallbacks
) : Function1<String, Unit> {

    override fun invoke(p1: String) = callbacks.onChangeComment(p1)

}
