/*
 * Registers the services-journal screens with the app's navigation. Each DmNavDestination ties an
 * action id and a destination id from the generated R class to the fragment class to create, and
 * to whether that screen is shown full screen or as a dialog. ServicesJournalNavigator navigates
 * by action id alone, and each of the ten action ids it uses has an entry here. A new navigator
 * method therefore needs a matching entry, with both ids defined in the navigation resources,
 * before its screen can be reached.
 */
package ru.melvilor.dmbonus.servicesjournal.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.servicesjournal.presentation.article.article.ServicesJournalArticleFragment
import ru.melvilor.dmbonus.servicesjournal.presentation.article.list.ArticleListFragment
import ru.melvilor.dmbonus.servicesjournal.presentation.chapter.ServicesJournalChapterFragment
import ru.melvilor.dmbonus.servicesjournal.presentation.filter.ServicesJournalFilterFragment
import ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet.ServicesFormBottomSheet
import ru.melvilor.dmbonus.servicesjournal.presentation.product.ServicesProductFragment
import ru.melvilor.dmbonus.servicesjournal.presentation.product.menu.ServicesProductMenuDialogFragment
import ru.melvilor.dmbonus.servicesjournal.presentation.support.SupportBottomSheet
import ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen.WelcomeScreenFragment
import ru.melvilor.dmbonus.servicesjournal.stories.ServicesStoriesFragment
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no state. getDestinations builds a fresh list of ten entries on each call: six full-screen
 * and four dialog destinations. Callers get the same destinations however often they ask. The
 * screens are referenced as KClass values, so moving or renaming a fragment only changes its
 * import here.
 */
class ServicesJournalNavList : NavDestinationSource {

    /**
     * FragmentType entries open full screens. DialogType entries (product menu, support, form
     * bottom sheet, journal filter) open as dialogs. Changing the type changes how the screen is
     * shown, not its arguments. Each actionId is paired with its destinationId; keep both ids of
     * an entry from the same screen.
     */
    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_services_provider_welcome_screen,
            destinationId = R.id.services_provider_welcome_screen,
            type = DmNavDestination.Type.FragmentType(clazz = WelcomeScreenFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_services_product,
            destinationId = R.id.services_product,
            type = DmNavDestination.Type.FragmentType(clazz = ServicesProductFragment::class),
        ),
        DmNavDestination(
            actionId = R.id.action_services_product_menu_dialog,
            destinationId = R.id.services_product_menu_dialog,
            type = DmNavDestination.Type.DialogType(clazz = ServicesProductMenuDialogFragment::class),
        ),
        DmNavDestination(
            actionId = R.id.action_services_support_dialog_fragment,
            destinationId = R.id.services_support_dialog_fragment,
            type = DmNavDestination.Type.DialogType(clazz = SupportBottomSheet::class)
        ),
        DmNavDestination(
            actionId = R.id.action_services_form_bottom_sheet,
            destinationId = R.id.services_form_bottom_sheet,
            type = DmNavDestination.Type.DialogType(clazz = ServicesFormBottomSheet::class)
        ),
        DmNavDestination(
            actionId = R.id.action_services_stories,
            destinationId = R.id.services_stories,
            type = DmNavDestination.Type.FragmentType(clazz = ServicesStoriesFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_services_journal_chapter_list,
            destinationId = R.id.services_journal_chapter_list,
            type = DmNavDestination.Type.FragmentType(clazz = ServicesJournalChapterFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_services_journal_article_list,
            destinationId = R.id.services_journal_article_list,
            type = DmNavDestination.Type.FragmentType(clazz = ArticleListFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_services_journal_article,
            destinationId = R.id.services_journal_article,
            type = DmNavDestination.Type.FragmentType(clazz = ServicesJournalArticleFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_services_journal_filter,
            destinationId = R.id.services_journal_filter,
            type = DmNavDestination.Type.DialogType(clazz = ServicesJournalFilterFragment::class)
        ),
    )

}
