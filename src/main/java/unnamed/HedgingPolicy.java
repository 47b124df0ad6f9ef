package unnamed;

import java.util.Arrays;
import java.util.Set;
import java.util.SortedSet;

/**
 * Value type: equals and hashCode both cover maxAttempts, hedgingDelayNanos and
 * nonFatalStatusCodes.
 */
public final class HedgingPolicy {
   public final int maxAttempts;
   public final long hedgingDelayNanos;
   public final ImmutableCodeSet nonFatalStatusCodes;

   public HedgingPolicy(int maxAttempts, long hedgingDelayNanos, Set nonFatalStatusCodes) {
      this.maxAttempts = maxAttempts;
      this.hedgingDelayNanos = hedgingDelayNanos;
      int setFlags = ImmutableCodeSet.FLAGS;
      ImmutableCodeSet codes;
      // reuse an existing immutable set unless it is sorted or only a view
      if (!(nonFatalStatusCodes instanceof ImmutableCodeSet) || nonFatalStatusCodes instanceof SortedSet
            || (codes = (ImmutableCodeSet) nonFatalStatusCodes).isView()) {
         // Snapshots the caller's set through toArray, so later changes to that set do not reach
         // this policy.
         Object[] elements = nonFatalStatusCodes.toArray();
         codes = ImmutableCodeSet.construct(elements.length, elements);
      }
      this.nonFatalStatusCodes = codes;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(this == other) {
         return true;
      }
      if(other != null) {
         Class otherClass = other.getClass();
         if(HedgingPolicy.class == otherClass) {
            HedgingPolicy that = (HedgingPolicy)other;
            // Equal only when all three fields match. Any difference returns false.
            return this.maxAttempts != that.maxAttempts || this.hedgingDelayNanos != that.hedgingDelayNanos
                  || !LoadCallback.equal(this.nonFatalStatusCodes, that.nonFatalStatusCodes) ? false : result;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // Hashes the same three fields that equals compares, which keeps the two consistent.
      return Arrays.hashCode(new Object[]{Integer.valueOf(this.maxAttempts), Long.valueOf(this.hedgingDelayNanos), this.nonFatalStatusCodes});
   }

   @Override
   public final String toString() {
      StringHelper helper = ToStringHelpers.toStringHelper(this);
      helper.addField("maxAttempts", String.valueOf(this.maxAttempts));
      // addLong takes the value first and the name second, the reverse of addField.
      helper.addLong(this.hedgingDelayNanos, "hedgingDelayNanos");
      helper.addValue(this.nonFatalStatusCodes, "nonFatalStatusCodes");
      return helper.toString();
   }
}
