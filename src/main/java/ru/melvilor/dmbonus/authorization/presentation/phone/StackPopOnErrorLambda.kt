/*
 * Pops the navigation stack when invoked, ignoring both the collector and the throwable, and emits
 * nothing.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import kotlinx.coroutines.flow.FlowCollector

class StackPopOnErrorLambda(
    private val viewModel: AuthEnterPhoneViewModel
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        viewModel.navigation.pop()
    }
}
