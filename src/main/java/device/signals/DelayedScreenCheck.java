/*
 * Runnable that re-reads the owner's audio mode and passes it to updateMode while holding the
 * owner's lock.
 */
package device.signals;

public final class DelayedScreenCheck implements Runnable {
  public final ScreenStateMonitor owner;

  public DelayedScreenCheck(final ScreenStateMonitor owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    synchronized (owner) {
      owner.updateMode(owner.audioManager.getMode(), true);
    }
  }
}
