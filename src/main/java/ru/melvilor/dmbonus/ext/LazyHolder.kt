package ru.melvilor.dmbonus.ext

class LazyHolder {

    /**
     * Synchronized lazy: the provider runs on first read, and later reads reuse the cached value.
     */
    val lazyValue: Any? by lazy(LazyMainHandlerProvider(0))

}
