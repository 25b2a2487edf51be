/*
 * A one-argument function reference that forwards its String to openUrl, as the url, on a
 * MainPageBannerClickHandler receiver.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.mainpage.main.MainPageBannerClickHandler

internal class ScreenActionFunction(arity: Int,receiver: Any?,owner:Class<Any>,name:String,signature:String,flags:Int):
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (String) -> Unit {
    /**
     * A receiver of any other type fails the cast and throws here.
     */
    override fun invoke(p1: String) {
        (receiver as MainPageBannerClickHandler).openUrl(url = p1)
    }
}
