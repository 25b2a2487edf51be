/*
 * Marker interface with no members, implemented by PushMessageRouter.
 */
package ru.melvilor.dmbonus.push.delegate

interface PushRouter
