/*
 * A singleton exception with no message; every throw reuses one instance.
 */
package ru.melvilor.dmbonus.model.domain.bonusquest.error

object ProceedQuestAttemptError : Exception()
