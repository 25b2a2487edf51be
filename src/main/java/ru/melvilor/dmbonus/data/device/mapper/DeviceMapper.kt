/*
 * Declares an empty class that DeviceRepositoryImpl receives and opens as a with receiver.
 */
package ru.melvilor.dmbonus.data.device.mapper

class DeviceMapper
