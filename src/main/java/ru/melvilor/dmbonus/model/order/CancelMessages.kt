/*
 * Holds one non-null CancelMessage for each CancelMessageType constant.
 */
package ru.melvilor.dmbonus.model.order

data class CancelMessages(val courier: CancelMessage, val instore: CancelMessage, val pickup: CancelMessage, val pos: CancelMessage, val default: CancelMessage)
