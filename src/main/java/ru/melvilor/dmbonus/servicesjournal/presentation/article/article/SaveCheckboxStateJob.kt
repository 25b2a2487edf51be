/*
 * Suspending job that saves one checkbox's selected state for the view model's current article
 * through the checkbox DAO.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.db.entity.services.ServicesJournalCheckboxEntity
import ru.melvilor.dmbonus.servicesjournal.ServicesJournalUtils
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem

internal class SaveCheckboxStateJob(
    private val viewModel: ArticleViewModel,
    private val checkboxId: String,
    private val checkboxState: CheckBoxItem.State
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception from building or inserting the entity is logged and swallowed, so the job
        // never rethrows.
        try {
            val entity = ServicesJournalCheckboxEntity(viewModel.articleId, checkboxState.isSelected, checkboxId)
            viewModel.servicesJournalCheckBoxDao.insert(entity)
        } catch (e: Exception) {
            ServicesJournalUtils.logException(e)
        }
    }
}
