/*
 * A Function1 over ButtonItem.State that ignores its argument and calls onCreateAnswerClick on the
 * receiver; a receiver that is not an AllQuestionsViewModel makes the cast throw
 * ClassCastException.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ClickReloadReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(
    arity, receiver, owner, name, signature, flags
), Function1<ButtonItem.State, Unit> {
    override fun invoke(it: ButtonItem.State) {
        (this.receiver as AllQuestionsViewModel).onCreateAnswerClick()
    }
}
