/*
 * Immutable value that pairs an int index with a float weight. Equality and hashing both use the
 * two fields.
 */
package app.media.core;

public final class IndexWeightPair {
   public final int index;
   public final float weight;

   public IndexWeightPair(int index, float weight) {
      this.index = index;
      this.weight = weight;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other != null && IndexWeightPair.class == other.getClass()) {
            IndexWeightPair pair = (IndexWeightPair)other;
            // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which agrees
            // with the floatToIntBits bits used in hashCode.
            return this.index == pair.index && Float.compare(pair.weight, this.weight) == 0;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int value = this.index;
      // 527 is 17*31, so index 2 gives 31*529 = 16399 before the weight's bits are added.
      int result = 31 * (527 + value);
      value = Float.floatToIntBits(this.weight);
      return result + value;
   }
}
