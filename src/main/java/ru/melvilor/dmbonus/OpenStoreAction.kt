package ru.melvilor.dmbonus

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.utils.AppLogger

/**
 * Function reference that opens the app's store page. A RuStore link is opened directly
 * in the browser; otherwise the market page is tried first.
 */
class OpenStoreAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    override fun invoke() {
        with(receiver as MainActivity) {
            val fullLink = "https://www.rustore.ru/catalog/app/ru.melvilor.dmbonus.zoo"
            try {
                // fullLink is a fixed link containing "rustore", so this always matches and the
                // throw jumps straight to the browser fallback; the market branch never runs here.
                if (Regex(".*rustore.*").matches(fullLink)) {
                    throw ActivityNotFoundException("RuStoreLink, process fullLink")
                } else {
                    // The market link uses the running package name.
                    startActivity(
                        Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()))
                    )
                }
            } catch (e: ActivityNotFoundException) {
                // Opens the store page in a browser; if that also fails, the error is dropped and
                // nothing is shown.
                try {
                    startActivity(
                        Intent("android.intent.action.VIEW", Uri.parse("https://www.rustore.ru/catalog/app/ru.melvilor.dmbonus.zoo"))
                    )
                } catch (e1: Exception) {
                    e1.message
                    // Only the verbose log level is touched; nothing is logged.
                    AppLogger.LogLevel.VERBOSE
                }
            }
        }
    }
}
