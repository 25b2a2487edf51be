/*
 * Contract reporting a session's string id and whether it is active.
 */
package ru.melvilor.dmbonus.appsession

public interface AppSession {
    public fun getSessionId(): String
    public fun isActive(): Boolean
}
