/*
 * Declares DeepDiscountMapper, an empty class with no members.
 */
package ru.melvilor.dmbonus.data.deepdiscount

class DeepDiscountMapper {

}
