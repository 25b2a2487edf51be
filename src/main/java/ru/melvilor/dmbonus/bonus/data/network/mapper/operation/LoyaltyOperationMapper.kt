/*
 * Declares LoyaltyOperationMapper as a public class with an empty constructor and no members.
 */
package ru.melvilor.dmbonus.bonus.data.network.mapper.operation

class LoyaltyOperationMapper()
