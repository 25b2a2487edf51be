/*
 * Applies filter changes for the charity list: tag handlers and the exchanger observer call
 * updateActiveFilter, which saves or resets the filter through the use-case repositories and then
 * asks the parent listener to reload. The exchanger and navigation listener stay public so the
 * handlers can reach them.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.list

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.charity.api.CharityEventListener
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.ZooCharityFilterModel
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetFilterTypesUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetFiltersUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.ToggleFilterUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.SaveFilterUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetFilterMapper

class FilterListDelegate(
    val getZooCharityAllFiltersUseCase: GetFiltersUseCase,
    val getZooCharityActiveFilterTypesUseCase: GetFilterTypesUseCase,
    private val setZooCharityActiveFilterUseCase: SaveFilterUseCase,
    private val removeZooCharityActiveFilterUseCase: ToggleFilterUseCase,
    private val zooCharityPetFilterMapper: PetFilterMapper,
    val resManager: ResourceProvider,
    val navZooCharity: CharityEventListener,
    val exchanger: DataMediator,
) : BaseDelegate() {
    companion object {
        /**
         * Exchanger key for a filter handed back after editing; the click handler and the observer
         * must use the same key.
         */
        const val CHANGE_FILTER_TYPE = "CHANGE_FILTER_TYPE"
    }

    /**
     * Lazy, so one observer is built on first use and that same instance is registered on every
     * later click.
     */
    val filterObserver = lazy { ChangeFilterTypeObserver(this) }

    fun updateActiveFilter(isRemove: Boolean, update: ZooCharityFilterModel) {
        when (isRemove) {
            false -> setZooCharityActiveFilterUseCase.repository.saveFilter(update)
            true -> removeZooCharityActiveFilterUseCase.repository.resetFilter(update.type)
        }
        // Runs after either branch, so the list reloads on both save and reset.
        parentListener?.reload()
    }
}
