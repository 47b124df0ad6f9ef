/*
 * Immutable value object holding an attempt limit, a hedging delay in nanoseconds and a set of
 * status codes treated as non-fatal. equals, hashCode and toString all use the same three fields,
 * so two policies built from equal inputs compare equal and hash alike.
 */
package unnamed;

import java.util.Arrays;
import java.util.Set;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableSet;

public final class HedgingPolicy {
   public final int maxAttempts;
   public final long hedgingDelayNanos;
   public final ImmutableSet nonFatalStatusCodes;

   public HedgingPolicy(int maxAttempts, long hedgingDelayNanos, Set nonFatalStatusCodes) {
      this.maxAttempts = maxAttempts;
      this.hedgingDelayNanos = hedgingDelayNanos;
      // Reuses an existing immutable set unless it is sorted or only a view; otherwise snapshots
      // the caller's set, so later changes to that set do not reach this policy.
      this.nonFatalStatusCodes = ImmutableSet.copyOf(nonFatalStatusCodes);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      }
      if(other != null) {
         Class otherClass = other.getClass();
         // Compares by exact runtime class. Any difference in the three fields yields false;
         // otherwise result stays true.
         if(HedgingPolicy.class == otherClass) {
            HedgingPolicy that = (HedgingPolicy)other;
            return this.maxAttempts != that.maxAttempts || this.hedgingDelayNanos != that.hedgingDelayNanos
                  || !Objects.equal(this.nonFatalStatusCodes, that.nonFatalStatusCodes) ? false : result;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Boxes the fields into one array, so the hash combines all three in the same order that
      // equals checks them.
      return Arrays.hashCode(new Object[]{Integer.valueOf(this.maxAttempts), Long.valueOf(this.hedgingDelayNanos), this.nonFatalStatusCodes});
   }

   @Override
   public final String toString() {
      MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(this);
      helper.add("maxAttempts", String.valueOf(this.maxAttempts));
      helper.add("hedgingDelayNanos", this.hedgingDelayNanos);
      helper.add("nonFatalStatusCodes", this.nonFatalStatusCodes);
      return helper.toString();
   }
}
