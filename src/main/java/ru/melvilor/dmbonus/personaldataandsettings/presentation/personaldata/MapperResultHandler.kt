/*
 * Forwards a CategoryItemFactory option to the view model's validateFields and returns that call's
 * result unchanged.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.personaldata

import ru.melvilor.dmbonus.personaldataandsettings.mapper.CategoryItemFactory

internal class MapperResultHandler(
    private val viewModel: PersonalDataViewModel,
) : (CategoryItemFactory.Option) -> Any? {

    override fun invoke(option: CategoryItemFactory.Option): Any? {
        return viewModel.validateFields(option)
    }
}
