/*
 * Base for services content items, which each subclass identifies by a string id.
 */
package ru.melvilor.dmbonus.model.services

abstract class ServicesContent {
    abstract val id: String
}
