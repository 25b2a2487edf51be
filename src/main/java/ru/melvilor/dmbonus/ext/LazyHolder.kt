/*
 * Holds a Handler built on first access from LazyMainHandlerProvider.
 */
package ru.melvilor.dmbonus.ext

import android.os.Handler

class LazyHolder {

    val lazyValue: Lazy<Handler> = lazy { LazyMainHandlerProvider(0).invoke() as Handler }

}
