package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.list

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.charity.api.CharityEventListener
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.CharityFilterModel
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetZooCharityActiveFilterTypesUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetZooCharityAllFiltersUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.RemoveZooCharityActiveFilterUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.SetZooCharityActiveFilterUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetFilterMapper

/**
 * Applies filter changes from tags and from the filter-type screen to the active filter, then asks
 * the parent to reload.
 */
class FilterListDelegate(
    private val getZooCharityAllFiltersUseCase: GetZooCharityAllFiltersUseCase,
    private val getZooCharityActiveFilterTypesUseCase: GetZooCharityActiveFilterTypesUseCase,
    private val setZooCharityActiveFilterUseCase: SetZooCharityActiveFilterUseCase,
    private val removeZooCharityActiveFilterUseCase: RemoveZooCharityActiveFilterUseCase,
    private val zooCharityPetFilterMapper: PetFilterMapper,
    private val resManager: ResourceProvider,
    val navZooCharity: CharityEventListener,
    val exchanger: DataMediator,
) : BaseDelegate() {
    companion object {
        /**
         * Shared key: the click handler observes it and ChangeFilterTypeObserver consumes the
         * update stored under it.
         */
        const val CHANGE_FILTER_TYPE = "CHANGE_FILTER_TYPE"
    }

    /**
     * Lazy so one observer instance is reused across repeated observeKey calls.
     */
    val filterObserver = lazy { ChangeFilterTypeObserver(this) }

    /**
     * isRemove = true drops the whole filter type (only update.type is used); false stores update
     * as the active filter.
     */
    fun updateActiveFilter(isRemove: Boolean, update: CharityFilterModel) {
        when (isRemove) {
            false -> setZooCharityActiveFilterUseCase.repository.setActiveFilter(update)
            true -> removeZooCharityActiveFilterUseCase.repository.removeActiveFilter(update.type)
        }
        // Reloads after either branch; with no parentListener set, nothing reloads.
        parentListener?.reload()
    }
}
