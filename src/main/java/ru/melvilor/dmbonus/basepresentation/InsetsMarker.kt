/*
 * Empty marker interface that adds no members to its implementers.
 */
package ru.melvilor.dmbonus.basepresentation

interface InsetsMarker
