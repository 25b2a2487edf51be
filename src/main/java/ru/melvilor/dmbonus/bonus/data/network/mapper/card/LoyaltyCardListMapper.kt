/*
 * Declares LoyaltyCardListMapper as a public class with no body, parameters or members.
 */
package ru.melvilor.dmbonus.bonus.data.network.mapper.card

class LoyaltyCardListMapper
