/*
 * Wraps a device identifier so it serializes as an object keyed "uuid".
 */
package ru.melvilor.dmbonus.network.users.model.requests

import com.google.gson.annotations.SerializedName

data class DeviceId(@SerializedName("uuid") val deviceId: String?)
