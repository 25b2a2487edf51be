/*
 * Declares a public class with no members or behaviour.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.state

class BannerErrorState
