package ru.melvilor.dmbonus.utils.delegate

/**
 * Lazy values of view models and mappers. [lazyValue] and its synonyms compute once under a lock;
 * [unsafeLazy] and [fastLazy] skip the lock, for values read on one thread only.
 */
object LazyDelegates {
    @JvmStatic
    fun <T> lazyValue(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = lazyValue(initializer)

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = lazyValue(initializer)

    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = lazyValue(initializer)

    @JvmStatic
    fun <T> lazyDelegate(initializer: () -> T): Lazy<T> = lazyValue(initializer)

    @JvmStatic
    fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(LazyThreadSafetyMode.NONE, initializer)

    @JvmStatic
    fun <T> fastLazy(initializer: () -> T): Lazy<T> = unsafeLazy(initializer)
}

fun <T> lazyValue(initializer: () -> T): Lazy<T> = LazyDelegates.lazyValue(initializer)

fun <T> lazyDelegate(initializer: () -> T): Lazy<T> = LazyDelegates.lazyDelegate(initializer)

fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = LazyDelegates.unsafeLazy(initializer)

fun <T> lazyFast(initializer: () -> T): Lazy<T> = LazyDelegates.fastLazy(initializer)

/** A flag read once on first use, as [LazyDelegates.fastLazy]. */
fun fastLazyFalse(initializer: () -> Boolean): Lazy<Boolean> = LazyDelegates.fastLazy(initializer)
