/*
 * Declares an empty PictureHelper class with no members or behaviour.
 */
package ru.melvilor.dmbonus.data.picture

class PictureHelper
