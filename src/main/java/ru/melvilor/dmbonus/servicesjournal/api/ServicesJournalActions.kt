/*
 * Callbacks a host implements so journal code can ask it to open, hide, remove or change the
 * status of services and their items. The host can also be asked to show menus, forms, provider
 * support, journal content, details and stories. Services are addressed by Long ids, with an item
 * id inside a service where both appear.
 */
package ru.melvilor.dmbonus.servicesjournal.api

import ru.melvilor.dmbonus.model.stories.Stories
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalFilterData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductFormData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductMenuItemData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProviderSupportData

interface ServicesJournalActions {
    fun openService(id: Long)

    fun showProductMenu(items: List<ServicesProductMenuItemData>)

    fun setItemVisibility(id: Long, itemId: Long, visible: Boolean)

    fun removeService(id: Long)

    /**
     * Callers that omit the flags pass isActualProduct false and isActual true.
     */
    fun setServiceStatus(id: Long, isActualProduct: Boolean = false, isActual: Boolean = true)

    fun showProviderSupport(data: ServicesProviderSupportData?, title: String?, text: String?)

    fun showJournal(id: Long, itemId: Long, itemName: String, content: ServicesJournalData)

    fun showProductForm(formData: ServicesProductFormData)

    fun showServiceDetails(filtersData: ServicesJournalFilterData)

    fun showStories(stories: Stories, formData: ServicesProductFormData?)
}
