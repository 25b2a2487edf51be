/*
 * Declares an empty class with no members or behaviour.
 */
package ru.melvilor.dmbonus.services.apm

class ApmPlaceholder
