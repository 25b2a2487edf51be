/*
 * Declares an empty class with no fields, methods or behavior.
 */
package ru.melvilor.dmbonus.services.app

class AppPlaceholder
