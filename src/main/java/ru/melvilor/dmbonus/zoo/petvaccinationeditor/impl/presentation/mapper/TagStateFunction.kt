/*
 * Passes each tag state it receives, unchanged, to onClickVaccinationTagType on the editing
 * callbacks.
 */
package ru.melvilor.dmbonus.zoo.petvaccinationeditor.impl.presentation.mapper

import ru.melvilor.dmbonus.uikit.tag.TagItem

internal class TagStateFunction(
    private val callbacks: PetVaccinationMapper.VaccinationEditingCallbacks
) : Function1<TagItem.State, Unit> {

    override fun invoke(tagState: TagItem.State) = callbacks.onClickVaccinationTagType(tagState)

}
