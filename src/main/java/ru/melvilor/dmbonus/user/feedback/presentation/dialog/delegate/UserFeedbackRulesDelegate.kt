/*
 * Decides which poll items a set of answers opens, and publishes the ids of questions to reveal.
 * matchesRules checks each rule of a model against the chosen option ids and combines the results
 * by the model's match mode. reveal emits ids on a flow that replays the last set to new
 * collectors.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog.delegate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.ComparisonOperator
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.RuleMatchMode
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackNextItemRuleModel
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollNextItemRulesModel
import ru.melvilor.dmbonus.user.feedback.presentation.model.NavigationTarget

class UserFeedbackRulesDelegate : BaseDelegate() {
  val pendingItems = linkedSetOf<NavigationTarget>()
  private val events = MutableSharedFlow<Set<String>>(replay = 1)
  val eventsFlow: SharedFlow<Set<String>> = events.asSharedFlow()

  /** Shows the questions that the answers' rules have just opened. */
  fun reveal(questionIds: Set<String>) {
    events.tryEmit(questionIds)
  }

  companion object {
    fun matchesRules(model: UserFeedbackPollNextItemRulesModel, answers: List<String>): Boolean {
      var result = 0
      for (rule in model.rules) {
        // SelectOne holds only when the answers are exactly its option ids, so options [a,b] match
        // answers [b,a] but not [a,b,c]. NotSelect and SelectAny both fail when there are no
        // answers.
        val valid = when (rule) {
          is UserFeedbackNextItemRuleModel.Select -> answers.contains(rule.optionId)
          is UserFeedbackNextItemRuleModel.NotSelect ->
            answers.isNotEmpty() && rule.optionIds.none { answers.contains(it) }
          is UserFeedbackNextItemRuleModel.SelectOne ->
            rule.optionIds.all { answers.contains(it) } && (rule.optionIds.size == answers.size)
          is UserFeedbackNextItemRuleModel.SelectAny -> answers.isNotEmpty()
          is UserFeedbackNextItemRuleModel.SelectCount -> {
            val actualCount = answers.size
            val checkingCount = rule.count
            when (rule.condition) {
              ComparisonOperator.EQUAL -> actualCount == checkingCount
              // GREATER_THAN and LESS_THAN include the bound: with 2 answers and a count of 2,
              // both pass. LESS_THAN also needs at least one answer.
              ComparisonOperator.GREATER_THAN -> actualCount >= checkingCount
              ComparisonOperator.LESS_THAN -> actualCount <= checkingCount && actualCount > 0

              else -> false
            }
          }
        }
        if (valid) result++
      }
      // ALL requires every rule to pass, so an empty rule list passes under ALL (0 == 0) and fails
      // under any other mode.
      return if (model.check == RuleMatchMode.ALL) model.rules.size == result else result > 0
    }
  }
}
