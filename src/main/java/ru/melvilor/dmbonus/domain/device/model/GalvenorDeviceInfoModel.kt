package ru.melvilor.dmbonus.domain.device.model

/**
 * Result of registering a device: its Galvenor id and a zoo-orders flag.
 */
data class GalvenorDeviceInfoModel(val galvenorId: String, val hasMadeZooOrders: Boolean)
