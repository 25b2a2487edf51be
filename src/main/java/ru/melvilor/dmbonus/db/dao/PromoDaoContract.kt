/*
 * Declares an empty contract with no operations, which PromoDao implements.
 */
package ru.melvilor.dmbonus.db.dao

interface PromoDaoContract
