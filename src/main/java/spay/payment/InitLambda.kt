/*
 * Zero-argument lambda that switches on index: 0 casts value to EncryptedSource, passes its config
 * and two fixed strings to an external call and returns Unit, while any other index casts value to
 * a component and returns a call's result on its n value; a value of the wrong type fails with
 * ClassCastException.
 */
package spay.payment

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class InitLambda(val value: Any, val index: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val source = (value as EncryptedSource)
                androidx.camera.camera2.internal.c4.a(source.config, "SPAY count of try : ", "ENCRYPT SP")
                Unit
            }
            else -> {
                val component = value as ru.tinkoff.dolyame.sdk.internal.di.impl.h
                ru.tinkoff.dolyame.sdk.internal.datasource.local.di.c(
                    component.n.value as ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.f
                )
            }
        }
    }

}
