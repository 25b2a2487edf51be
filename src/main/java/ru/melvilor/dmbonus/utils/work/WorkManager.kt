package ru.melvilor.dmbonus.utils.work

/**
 * The app's holder of the platform work manager: the review delegates enqueue and observe their
 * post-review work through it.
 */
class WorkManager(val workManager: androidx.work.WorkManager)
