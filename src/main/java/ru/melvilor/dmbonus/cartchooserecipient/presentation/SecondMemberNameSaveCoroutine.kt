package ru.melvilor.dmbonus.cartchooserecipient.presentation

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.usersapi.family.model.NameModel
import ru.melvilor.dmbonus.utils.CallerFinder

/**
 * Сохранение имени второго участника.
 *
 * Вызывает репозиторий и затем в любом случае обновляет состояние через `refreshRecipient()`.
 * Ошибки сохранения прорабатываются через `errorHandler` и не бросаются наружу.
 *
 * @param memberId Идентификатор участника
 * @param newName Новое имя
 */
internal class SecondMemberNameSaveCoroutine(
    val viewModel: ChooseRecipientViewModel,
    val memberId: String,
    val newName: String,
) {

    suspend fun save() {
        val errorHandler = viewModel.errorHandler
        try {
            // The repository call runs on the IO dispatcher. Execution resumes in the caller's
            // context afterwards.
            withContext(Dispatchers.IO) {
                viewModel.familyRepositoryHolder.familyRepository.changeSecondMembersData(
                    memberId,
                    NameModel(newName, null, null)
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // Any other failure is reported here and not rethrown; cancellation is rethrown above.
            errorHandler.handleError(t, CallerFinder.findCaller(), false, true)
        }
        // This runs after both success and failure, so the recipient state reloads either way.
        viewModel.refreshRecipient()
    }
}
