package ru.melvilor.dmbonus.authorization.presentation.bonus.select

import javax.inject.Inject

/**
 * The short-link repository's mapper, as ShortLinkRepositoryImpl takes it: the repository maps the
 * service's answer itself, so this holds no members.
 */
class ShortLinkMapper @Inject constructor()
