/*
 * Wraps PetListActions as a plain callback that forwards every invocation to onBackClick.
 */
package ru.melvilor.dmbonus.zoo.petlist.impl.presentation.mapper

import ru.melvilor.dmbonus.zoo.petlist.api.presentation.mapper.PetListActions

class BackClickFunction(private val actions: PetListActions) : (() -> Unit) {

    override fun invoke() {
        actions.onBackClick()
    }
}
