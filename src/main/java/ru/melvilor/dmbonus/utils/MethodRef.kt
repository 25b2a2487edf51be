/*
 * Stores the class name; funName is only a constructor parameter and is not kept.
 */
package ru.melvilor.dmbonus.utils

class MethodRef(val className: String, funName: String)
