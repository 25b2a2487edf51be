/*
 * Turns an act type into its display label from string resources.
 */
package ru.melvilor.dmbonus.acts.presentation.mapper

import ru.melvilor.dmbonus.domain.acts.model.ActType
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ActTypeMapper(
    val resManager: ResourceProvider
) {

    fun getActTypeText(actType: ActType): String {
        // The when has no else, so adding an ActType value stops compilation until a branch for it
        // exists here.
        return when (actType) {
            ActType.PREPAID -> resManager.getString(
                R.string.act_prepaid
            )
            ActType.REVERSE_PREPAID -> resManager.getString(
                R.string.act_reversed_prepaid
            )
        }
    }
}
