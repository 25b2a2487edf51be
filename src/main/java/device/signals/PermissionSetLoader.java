/*
 * Runnable that loads the permission EnumSet through PermissionRegistry.loadPermissions, stores it
 * in the registry's concurrent map under its key, then counts down the latch for a waiting thread.
 */
package device.signals;

import java.util.EnumSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public final class PermissionSetLoader implements Runnable {

    public final PermissionRegistry registry;
    public final PermissionRegistry.Key key;

    public final CountDownLatch latch;

    public PermissionSetLoader(PermissionRegistry permissionRegistry, PermissionRegistry.Key key, CountDownLatch countDownLatch) {
        this.registry = permissionRegistry;
        this.key = key;
        this.latch = countDownLatch;
    }

    @Override
    public final void run() {
        ConcurrentHashMap concurrentHashMap = this.registry.permissionSets;
        EnumSet<PermissionRegistry.Permission> permissions = PermissionRegistry.loadPermissions();
        concurrentHashMap.put(this.key, permissions);
        // Counting down only after the put means a thread released by the latch finds the set
        // already in the map.
        this.latch.countDown();
    }
}
