package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import androidx.compose.foundation.text.selection.u
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.servicesjournal.ui.contentimage.ServicesContentImageItem

class ContentImageHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function1<ServicesContentImageItem.State, Unit> {
    override fun invoke(p0: ServicesContentImageItem.State) {
        val fragment = receiver as ArticleViewModel
        val url = p0.item.url
        // Null or empty urls are ignored; otherwise the navigated-away flag is set before the url
        // is passed on with deepLink.
        if (!url.isNullOrEmpty()) {
            fragment.isNavigatedAway = true
            u.a(null, 3, fragment.deepLink, url)
        }
    }
}
