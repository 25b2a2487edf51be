/*
 * Function reference whose invoke depends on the constructor used. The general constructor sets
 * kind 0 and needs an EditAddressViewModel receiver; the AllQuestionsViewModel constructor sets
 * kind 1.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.reviews.presentation.question.AllQuestionsViewModel

/**
 * Kind 0 refreshes the edit-address screen; kind 1 handles a sort click on the questions screen.
 */
internal class ReceiverMethodRef : FunctionReferenceImpl, () -> Unit {
    private val kind: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String,
        sig: String,
        flags: Int
    ) : super(arity, receiver, owner, name, sig, flags) {
        kind = 0
    }

    /**
     * Declares arity 0 and names onSortClick, but invoke performs the sorted-questions navigation
     * directly, using the view model's tag and its current sortType.
     */
    constructor(p0: AllQuestionsViewModel) : super(0, p0, AllQuestionsViewModel::class.java, "onSortClick", "onSortClick()V", 0) {
        kind = 1
    }

    override fun invoke() {
        when (kind) {
            0 ->
                (receiver as EditAddressViewModel).refreshScreen2()
            else -> {
                val viewModel = receiver as AllQuestionsViewModel
                viewModel.reviewNavigator.openSortedQuestions(
                    AllQuestionsViewModel.Tag.of(viewModel),
                    viewModel.sortType,
                    false,
                )
            }
        }
    }
}
