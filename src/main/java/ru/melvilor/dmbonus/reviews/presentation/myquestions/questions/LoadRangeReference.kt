/*
 * A function reference that, when invoked with no arguments, casts its bound receiver to
 * MyQuestionsViewModel and reloads the question list from the first page.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.questions

import kotlin.jvm.internal.FunctionReferenceImpl

class LoadRangeReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        (receiver as MyQuestionsViewModel).loadRange(MyQuestionsViewModel.initialPage)
    }
}
