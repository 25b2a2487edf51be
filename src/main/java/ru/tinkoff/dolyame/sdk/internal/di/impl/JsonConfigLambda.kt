package ru.tinkoff.dolyame.sdk.internal.di.impl

/**
 * Runs after the defaults are copied into the builder, so these settings win.
 */
internal object JsonConfigLambda : (kotlinx.serialization.json.d) -> Unit {
    override fun invoke(it: kotlinx.serialization.json.d) {
        it.a = true
        it.b = false
        it.c = true
        it.e = true
        it.d = true
    }
}
