/*
 * Typed flag values that carry the raw value, where it came from and an optional origin. Each of
 * the four subclasses narrows value to one Kotlin type and defaults to source DEFAULT with no
 * origin.
 */
package ru.melvilor.core.featureflag

sealed class FlagValue(
    open val value: Any,
    val source: Source,
    val origin: ValueOrigin? = null,
) {

    // причина принятия значения (какой конфиг отработал)
    abstract class ValueOrigin()

    enum class Source {
        DEFAULT, CACHE, REMOTE, RESTORED
    }

    class BooleanValue(override val value: Boolean, source: Source = Source.DEFAULT, origin: ValueOrigin? = null) : FlagValue(value, source, origin)
    class LongValue(override val value: Long, source: Source = Source.DEFAULT, origin: ValueOrigin? = null) : FlagValue(value, source, origin)
    class DoubleValue(override val value: Double, source: Source = Source.DEFAULT, origin: ValueOrigin? = null) : FlagValue(value, source, origin)
    class StringValue(override val value: String, source: Source = Source.DEFAULT, origin: ValueOrigin? = null) : FlagValue(value, source, origin)

    /**
     * Shared zero-like defaults: false, empty string, 0 and 0.0, each with source DEFAULT and no
     * origin.
     */
    companion object {
        val defaultBoolean = BooleanValue(false)
        val defaultString = StringValue("")
        val defaultLong = LongValue(0L)
        val defaultDouble = DoubleValue(0.0)
    }

}
