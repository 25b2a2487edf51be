/*
 * Declares an empty SuggestionMapper class with no members.
 */
package ru.melvilor.dmbonus.data.searchsuggestions

class SuggestionMapper
