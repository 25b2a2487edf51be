/*
 * Invoked with a URL, casts the bound receiver to ArticleViewModel and passes the URL to its goods
 * delegate's openUrl.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlin.jvm.internal.FunctionReferenceImpl

class ArticleQueryHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    operator fun invoke(url: String) {
        (receiver as ArticleViewModel).goodsDelegate.openUrl(url)
    }
}
