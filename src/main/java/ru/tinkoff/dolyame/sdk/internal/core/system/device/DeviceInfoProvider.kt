package ru.tinkoff.dolyame.sdk.internal.core.system.device

/**
 * Source of the device facts sent with a bid.
 */
internal interface DeviceInfoProvider
