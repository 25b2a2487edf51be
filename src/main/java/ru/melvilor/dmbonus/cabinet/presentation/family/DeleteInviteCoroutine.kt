package ru.melvilor.dmbonus.cabinet.presentation.family

/**
 * Удаляет приглашение в семью.
 *
 * Связано с:
 * - [FamilyViewModel.familyRepository]
 * - [FamilyViewModel]
 */
internal class DeleteInviteCoroutine(
    private val model: FamilyViewModel,
) {

    /**
     * Runs on the caller's dispatcher and returns the repository result unchanged.
     */
    suspend fun invoke() =
        model.familyRepository.deleteInvite()

}
