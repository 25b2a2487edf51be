package ru.melvilor.dmbonus.analytics2api.base

import ru.melvilor.dmbonus.AuthorizedUserContinuation

interface LifecycleCallback {
    fun onStart();

    fun onStop();

    /**
     * The result is untyped and nullable; callers must check what they get.
     */
    fun handleScreenContext(step: AuthorizedUserContinuation): Any?
}
