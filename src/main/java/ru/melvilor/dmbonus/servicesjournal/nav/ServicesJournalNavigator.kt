/*
 * Carries out ServicesJournalActions by mapping each call to one navigation action registered in
 * ServicesJournalNavList and packing that screen's arguments. Plain values such as ids, flags,
 * strings and bundle-ready objects go straight into the Bundle under string keys. The larger
 * models (form data, stories state and filter data) are stored in SessionDataManager under a newly
 * generated scope key, and only that key travels in the Bundle. Each such method stores before it
 * navigates, so the data is already in place when the opened screen looks it up by the key.
 */
package ru.melvilor.dmbonus.servicesjournal.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.model.stories.Stories
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.servicesjournal.api.ServicesJournalActions
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesJournalFilterData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductFormData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductMenuItemData
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProviderSupportData
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.sessiondatamanager.api.generateScopeKey
import ru.melvilor.dmbonus.sessiondatamanager.api.putScopeKey
import ru.melvilor.dmbonus.zoo.R

/**
 * navigatorDelegate performs every transition. sessionDataManager is used only by the three
 * methods that pass data through a scope key.
 */
class ServicesJournalNavigator(
    private val navigatorDelegate: NavigationHost,
    private val sessionDataManager: SessionDataManager,
): ServicesJournalActions {

    override fun showProviderSupport(
        providerSupportData: ServicesProviderSupportData?,
        eventOnClose: String?,
        eventOnCloseKeyValue: String?
    ) {
        // Opens the support dialog. bundleOf throws IllegalArgumentException at runtime if
        // providerSupportData's type is one a Bundle cannot hold. Null arguments are kept as null
        // entries under their keys.
        navigatorDelegate.navigate(
            actionId = R.id.action_services_support_dialog_fragment,
            bundle = bundleOf(
                "KEY_EVENT_ON_CLOSE" to eventOnClose,
                "KEY_VALUE_EVENT_ON_CLOSE" to eventOnCloseKeyValue,
                "key_support_provider_data" to providerSupportData
            )
        )
    }

    override fun showProductMenu(menuItems: List<ServicesProductMenuItemData>) {
        // The items are copied into a new ArrayList, a Serializable type that bundleOf can store
        // whatever List implementation the caller passed. Later changes to the caller's list don't
        // reach the dialog.
        navigatorDelegate.navigate(
            actionId = R.id.action_services_product_menu_dialog,
            bundle = bundleOf(
                "key_product_menu_items" to ArrayList(menuItems)
            )
        )
    }

    override fun setServiceStatus(productId: Long, productAfterProviderWelcomeScreen: Boolean, providerRequirementsChecked: Boolean) {
        // Opens the product screen for productId. key_url is put explicitly as null, so the key is
        // present in the Bundle but reads back as null.
        navigatorDelegate.navigate(
            R.id.action_services_product,
            bundleOf(
                "key_product_id" to productId,
                "key_url" to null,
                "KEY_PRODUCT_AFTER_PROVIDER_WELCOME_SCREEN" to productAfterProviderWelcomeScreen,
                "KEY_PRODUCT_PROVIDER_REQUIREMENTS_CHECKED" to providerRequirementsChecked
            )
        )
    }

    override fun showProductForm(formData: ServicesProductFormData) {
        // One scope key per call. The form data is stored under it, and the bottom sheet receives
        // only the key.
        val scopeKey = generateScopeKey()
        sessionDataManager.store(SessionDataKey(scopeKey, "KEY_FORM_DATA"), formData)
        navigatorDelegate.navigate(
            actionId = R.id.action_services_form_bottom_sheet,
            bundle = Bundle().apply {
                putScopeKey(scopeKey)
            }
        )
    }

    override fun removeService(productId: Long) {
        // Opens the journal chapter list, passing only the product id.
        navigatorDelegate.navigate(
            R.id.action_services_journal_chapter_list,
            bundleOf(
                "key_product_id" to productId
            )
        )
    }

    override fun setItemVisibility(providerId: Long, productId: Long, providerWelcomeScreenRequirementsCheckMode: Boolean) {
        // Opens the provider welcome screen with both ids and the check-mode flag.
        navigatorDelegate.navigate(
            R.id.action_services_provider_welcome_screen,
            bundleOf(
                "key_provider_id" to providerId,
                "key_product_id" to productId,
                "KEY_PROVIDER_WELCOME_SCREEN_REQUIREMENTS_CHECK_MODE" to providerWelcomeScreenRequirementsCheckMode
            )
        )
    }

    override fun showStories(state: Stories, formData: ServicesProductFormData?) {
        val scopeKey = generateScopeKey()
        // The stories state is always stored. Form data is stored under the same scope key only
        // when it is non-null, so the stories screen finds no KEY_FORM_DATA entry when none was
        // given. The form data uses the same key name as in showProductForm.
        sessionDataManager.store(SessionDataKey(scopeKey, "STORIES_STATE"), state)
        formData?.let {
            sessionDataManager.store(SessionDataKey(scopeKey, "KEY_FORM_DATA"), it)
        }
        navigatorDelegate.navigate(
            actionId = R.id.action_services_stories,
            bundle = Bundle().apply {
                putScopeKey(scopeKey)
                // STORIES_ID is always the fixed value 0L here.
                putLong("STORIES_ID", 0L)
            }
        )
    }

    override fun openService(journalArticleId: Long) {
        // Opens a single journal article by its id.
        navigatorDelegate.navigate(
            R.id.action_services_journal_article,
            bundleOf(
                "KEY_JOURNAL_ARTICLE_ID" to journalArticleId
            )
        )
    }

    override fun showServiceDetails(filterData: ServicesJournalFilterData) {
        val scopeKey = generateScopeKey()
        // Opens the journal filter dialog. The filter data reaches it only through the session
        // store, looked up by the scope key put in the Bundle.
        sessionDataManager.store(SessionDataKey(scopeKey, "KEY_JOURNAL_FILTER_DATA"), filterData)
        navigatorDelegate.navigate(
            actionId = R.id.action_services_journal_filter,
            bundle = Bundle().apply {
                putScopeKey(scopeKey)
            }
        )
    }

    override fun showJournal(productId: Long, chapterId: Long, providerAlias: String, journalData: ServicesJournalData) {
        // Opens the article list of one chapter. journalData goes into the Bundle directly, so
        // bundleOf throws at runtime unless its type is one a Bundle can hold.
        navigatorDelegate.navigate(
            actionId = R.id.action_services_journal_article_list,
            bundle = bundleOf(
                "key_product_id" to productId,
                "KEY_JOURNAL_CHAPTER_ID" to chapterId,
                "key_provider_alias" to providerAlias,
                "KEY_JOURNAL_DATA" to journalData
            )
        )
    }

}
