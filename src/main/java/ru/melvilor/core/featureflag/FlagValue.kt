package ru.melvilor.core.featureflag

import ru.melvilor.core.featureflag.remoteconfig.unleash.UnleashValueOrigin

sealed class FlagValue(
    val value: Any,
    val source: Source,
    val origin: ValueOrigin? = null,
) {

    // причина принятия значения (какой конфиг отработал)
    abstract class ValueOrigin()

    enum class Source {
        DEFAULT, CACHE, REMOTE, RESTORED
    }

    /**
     * Subclasses accept only UnleashValueOrigin, though the base takes any ValueOrigin.
     */
    class BooleanValue(val boolean: Boolean, source: Source = Source.DEFAULT, origin: UnleashValueOrigin? = null) : FlagValue(boolean, source, origin)
    class LongValue(val long: Long, source: Source = Source.DEFAULT, origin: UnleashValueOrigin? = null) : FlagValue(long, source, origin)
    class DoubleValue(val double: Double, source: Source = Source.DEFAULT, origin: UnleashValueOrigin? = null) : FlagValue(double, source, origin)
    class StringValue(val string: String, source: Source = Source.DEFAULT, origin: UnleashValueOrigin? = null) : FlagValue(string, source, origin)

    companion object {
        /**
         * Shared instances, each with source DEFAULT and no origin.
         */
        val defaultBoolean = BooleanValue(false)
        val defaultString = StringValue("")
        val defaultLong = LongValue(0L)
        val defaultDouble = DoubleValue(0.0)
    }

}
