/*
 * Singleton function object that builds a new ReentrantReadWriteLock on every call.
 */
package spay.payment

import java.util.concurrent.locks.ReentrantReadWriteLock

internal object LockFactory : () -> ReentrantReadWriteLock {
	override fun invoke() = ReentrantReadWriteLock()
}
