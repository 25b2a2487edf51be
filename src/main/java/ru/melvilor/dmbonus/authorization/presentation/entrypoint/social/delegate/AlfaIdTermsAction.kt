package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate

/**
 * The AlfaId variant's next step, run when its button is clicked (MultiActionLambda kind 0):
 * the step that opens the AlfaId terms sheet.
 */
class AlfaIdTermsAction(private val openTerms: () -> Unit) : () -> Unit {
    override fun invoke() = openTerms()
}
