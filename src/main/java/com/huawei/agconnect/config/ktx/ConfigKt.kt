/*
 * Top-level Kotlin functions, compiled into a Java class named ConfigKt, that mirror remote-config
 * calls. Most of them either have empty bodies or return a class literal. Only the two getInstance
 * overloads produce an AGConnectConfig. The no-argument overload reads the global
 * AGConnectInstance and passes it to AGConnectConfig.getInstance, so the SDK must be initialized
 * first. The other overload looks up the AGConnectConfigImpl service on the instance it is given.
 */
@file:JvmName("ConfigKt")

package com.huawei.agconnect.config.ktx

import com.huawei.agconnect.AGConnectInstance
import com.huawei.agconnect.remoteconfig.AGConnectConfig
import com.huawei.agconnect.remoteconfig.ConfigValues
import com.huawei.agconnect.remoteconfig.internal.AGConnectConfigImpl
import com.huawei.hmf.tasks.f

private val SERVICES_MAP: MutableMap<String, AGConnectConfig> = HashMap()

// The functions below do no work; those with a result return only a class literal.

fun fetch(): Class<f<*>> =
    f::class.java


/**
 * intervalSeconds is ignored, so this returns the same class literal as the no-argument fetch.
 */
fun fetch(intervalSeconds: Long): Class<f<*>> =
    f::class.java


fun getCustomAttributes(): Class<Map<*, *>> =
    Map::class.java


fun getSource(key: String): Class<AGConnectConfig.SOURCE> =
    AGConnectConfig.SOURCE::class.java


fun getValueAsBoolean(key: String): Class<Boolean> =
    Boolean::class.java


fun getValueAsByteArray(key: String): Class<ByteArray> =
    ByteArray::class.java


fun getValueAsDouble(key: String): Class<Double> =
    Double::class.java


fun getValueAsLong(key: String): Class<Long> =
    Long::class.java


fun getValueAsString(key: String): Class<String> =
    String::class.java


fun loadLastFetched(): Class<ConfigValues> =
    ConfigValues::class.java


/**
 * This extension takes no lambda, so a bare values.apply() call resolves here instead of to the
 * standard-library apply, which needs a block.
 */
fun ConfigValues.apply() {}


fun applyDefault(resId: Int) {}


fun applyDefault(defaultMap: Map<String, Any>) {}


fun setCustomAttributes(labels: Map<String, String>) {}


fun setDeveloperMode(isDeveloperMode: Boolean) {}


fun clearAll() {}


fun getMergedAll(): Class<Map<*, *>> =
    Map::class.java

/**
 * Returns an [AGConnectConfig] instance with default config.
 *
 * @return [AGConnectConfig]
 */
fun getInstance(): AGConnectConfig {
    // A null result is treated as an uninitialized SDK, and a NullPointerException with setup
    // guidance is thrown before any config lookup.
    val tmpInstance: AGConnectInstance? = AGConnectInstance.getInstance()
    if (tmpInstance == null) {
        throw NullPointerException("The AGConnect SDK is not initialized. Please call the 'AGConnectInstance.initialize()' method first.")
    }

    return AGConnectConfig.getInstance(tmpInstance)
}

/**
 * Returns an [AGConnectConfig] instance.
 *
 * @param agcInstance the [AGConnectInstance]which can be obtained by [com.huawei.agconnect.AGConnectInstance.getInstance]
 * @return [AGConnectConfig]
 */
fun getInstance(agcInstance: AGConnectInstance?): AGConnectConfig {
    // The parameter is nullable so Java callers can pass null, and null is rejected explicitly
    // here.
    if (agcInstance == null) {
        throw NullPointerException("AGConnectInstance can not be null.")
    }
    // The service is requested by its implementation class and then cast to the AGConnectConfig
    // interface. A null service would make this non-null cast throw.
    return agcInstance.getService(AGConnectConfigImpl::class.java) as AGConnectConfig
}
