/*
 * Empty interface with no members, usable only as a type tag.
 */
package ru.melvilor.dmbonus.basket.api

interface BasketListener
