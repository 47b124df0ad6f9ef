/*
 * Collects glucose readings, records which local days they fall on, and answers quantile queries.
 * addReading appends a value and marks the list unsorted, and quantile sorts it lazily before
 * interpolating between neighbours.
 */
package unnamed;

import com.abbottdiabetescare.flashglucose.sensorabstractionservice.HistoricGlucose;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.joda.time.DateTime;

public final class GlucoseHistory {
   public final ArrayList<Double> values = new ArrayList<>();
   public final LinkedHashSet<Integer> days = new LinkedHashSet<>();
   public boolean sorted = true;

   public final void addReading(HistoricGlucose reading) {
      this.values.add(Double.valueOf(reading.getGlucoseValue()));
      DateTime timestamp = (DateTime) reading.getTimestampLocal();
      // shift to local wall-clock time
      DateTime localTime = timestamp.plusMillis(timestamp.getZone().getOffset(timestamp));
      // Days are counted since the epoch after shifting the time 30 minutes forward, so a reading
      // at 23:30 local time counts toward the next day.
      int day = (int) (localTime.plusMinutes(30).getMillis() / 86400000);
      this.days.add(day);
      this.sorted = false;
   }

   public final double quantile(double fraction) {
      ArrayList<Double> values = this.values;
      if(!this.sorted) {
         ListHelpers.sort(values);
         this.sorted = true;
      }

      double result = 0.0D;
      if(values.size() > 0) {
         // The fraction maps to a 1-based position clamped to 1..size. For example, 0.5 over four
         // values gives 2.5, which lands halfway between the second and third sorted values.
         double position = Math.min(Math.max(fraction * (values.size() - 1) + 1, 1.0), values.size());
         double floor = Math.floor(position);
         double weight = position - floor;
         int index = (int) floor;
         double lower = values.get(index - 1).doubleValue();
         // At position size the weight is 0, so index size is never read.
         if(weight == 0.0D) {
            result = lower;
         } else {
            result = (values.get(index).doubleValue() - values.get(index - 1).doubleValue()) * weight + lower;
         }
      }

      return result;
   }
}
