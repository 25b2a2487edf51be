package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlin.jvm.internal.FunctionReferenceImpl

class ArticleQueryHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<String, Unit> {
    /**
     * The receiver must be an ArticleViewModel, otherwise the cast throws.
     */
    override fun invoke(p0: String) {
        (receiver as ArticleViewModel).productDelegate.openProduct(p0)
    }
}
