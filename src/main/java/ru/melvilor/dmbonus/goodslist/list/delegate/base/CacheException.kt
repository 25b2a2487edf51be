/*
 * Exception with no message or cause; its class alone identifies it.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.base

class CacheException : Exception()
