/*
 * Background task that reports whether Verify Apps is enabled, using the SafetyNet client. It
 * first calls save with null on listener, then starts the query. Failures go to a
 * FailureForwarder, and completion runs on BackgroundTasks.executor.
 */
package device.signals;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.Task;

public final class VerifyAppsCheck extends BackgroundTasks.TimedTask {
  public final PrimaryDarkProperty listener;

  public VerifyAppsCheck(PrimaryDarkProperty mithras) {
    listener = mithras;
  }

  @Override
  public final void run() {
    // Saving null first leaves null stored when the query fails or gives no result.
    listener.save(null);
    final Task<SafetyNetApi.VerifyAppsUserResponse> task = SafetyNet.getClient(listener.context).isVerifyAppsEnabled();
    task.addOnFailureListener(new FailureForwarder(this));
    task.addOnCompleteListener(BackgroundTasks.executor, this::onVerifyComplete);
  }

  public final void onVerifyComplete(final Task<SafetyNetApi.VerifyAppsUserResponse> task) {
    // Only a successful task with a result saves anything: 1 when Verify Apps is on, 0 when off.
    if (task.isSuccessful() && task.getResult() != null) {
      final Integer result = task.getResult().isVerifyAppsEnabled() ? 1 : 0;
      listener.save(result);
    }
  }
}
