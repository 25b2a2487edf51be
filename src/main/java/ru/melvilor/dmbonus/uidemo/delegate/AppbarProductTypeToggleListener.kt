package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item

/**
 * При выключении выставляет флаг и пересоздаёт состояние заголовка,
 * затем переносит значение в тип [AppbarV2Item.Type.Product2], если он выбран
 *
 * @see [AppbarModalDelegate]
 */
class AppbarProductTypeToggleListener(private val state: AppbarModalDelegate) : (Boolean) -> Unit {

    /**
     * Turning off also forces visibility and rebuilds the title. The flag reaches type only when
     * it is Product2.
     */
    override fun invoke(value: Boolean) {
        if (!value) {
            state.isVisible = true
            state.titleState = state.createTitleState()
        }
        (state.type as? AppbarV2Item.Type.Product2)?.let { state.type = it.copy(isHasSearchField = value) }
    }
}
