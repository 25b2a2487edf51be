/*
 * Reports how many whole seconds the current RDP session has been active, for the
 * RdpConnectionDuration parameter, keeping the start time between evaluate calls.
 */
package device.signals;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.ParameterType;

public final class RdpDurationCollector extends PrimaryNormalProperty {

   public final RdpSessionSource source;
   public boolean sessionActive;
   public long sessionStart;

   public RdpDurationCollector(@NonNull RdpSessionSource source) {
      super(ParameterType.RdpConnectionDuration);
      this.source = source;
   }

   @Override
   @NonNull
   public final Serializable evaluate() throws FingerprintException {
      if (source.getState().equals(RdpSessionSource.ACTIVE)) {
         // The first call that sees ACTIVE records the start and returns 0; later calls return
         // elapsed seconds, e.g. start 10,000 ms and now 75,500 ms give 65.
         if (this.sessionActive) {
            return (int)TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - this.sessionStart);
         } else {
            this.sessionActive = true;
            this.sessionStart = System.currentTimeMillis();
            return 0;
         }
      } else {
         // Any other state resets tracking, so the next active session counts from zero again.
         this.sessionActive = false;
         this.sessionStart = 0L;
         return 0;
      }
   }
}
