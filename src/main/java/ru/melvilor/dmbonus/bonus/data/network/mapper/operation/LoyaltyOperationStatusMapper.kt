/*
 * Declares an internal class with no body or members, visible only within its module.
 */
package ru.melvilor.dmbonus.bonus.data.network.mapper.operation

internal class LoyaltyOperationStatusMapper
