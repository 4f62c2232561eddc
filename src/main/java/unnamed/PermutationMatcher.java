/*
 * Matches a list of candidates against stored entries one-to-one. It tries each ordering of entry
 * indices until every entry is compatible with its candidate. The result lists, for each candidate
 * position, the entry assigned to it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class PermutationMatcher {
   public final ArrayList entries = new ArrayList();

   /**
    * Recursively fills permutation from position onward with distinct values below count, adding a
    * copy of each full array; count 3 and length 3 give 6 arrays.
    */
   public static void generatePermutations(ArrayList results, int count, int[] permutation, int position) {
      if (position >= permutation.length) {
         // A clone is needed because the same array is overwritten by later branches.
         results.add(permutation.clone());
      } else {
         for(int value = 0; value < count; ++value) {
            boolean available = false;
            int index = 0;

            // A value may appear only once in the positions filled so far.
            while(true) {
               if (index >= position) {
                  available = true;
                  break;
               }

               if (value == permutation[index]) {
                  available = false;
                  break;
               }

               ++index;
            }

            if (available) {
               permutation[position] = value;
               generatePermutations(results, count, permutation, position + 1);
            }
         }
      }

   }

   public final void addEntry(Candidate candidate) {
      this.entries.add(candidate);
   }

   public final List findValidPermutation(ArrayList candidates) {
      // No candidates gives an empty list, even when entries exist.
      if (candidates.isEmpty()) {
         return new ArrayList();
      } else if (candidates.size() != this.entries.size()) {
         return null;
      } else {
         int count = this.entries.size();
         ArrayList permutations = new ArrayList();
         // Every ordering is built up front, so the work grows with the factorial of the entry
         // count.
         generatePermutations(permutations, count, new int[count], 0);
         Candidate[] assigned = new Candidate[candidates.size()];
         Iterator iterator = permutations.iterator();

         while(iterator.hasNext()) {
            boolean matches = true;
            int[] permutation = (int[])iterator.next();

            for(int index = 0; index < this.entries.size(); ++index) {
               if (permutation[index] < candidates.size()) {
                  Candidate entry = (Candidate)this.entries.get(index);
                  Candidate candidate = (Candidate)candidates.get(permutation[index]);
                  boolean compatible;
                  // A pair is compatible when the candidate's rank is at most the entry's, both
                  // share a group, and the entry's policy is DEFAULT, or the candidate's is
                  // DEFAULT, or the two are equal.
                  if (candidate.info.rank <= entry.info.rank && candidate.group == entry.group) {
                     if (entry.policy != Policy.DEFAULT) {
                        compatible = candidate.policy == Policy.DEFAULT || candidate.policy == entry.policy;
                     } else {
                        compatible = true;
                     }
                  } else {
                     compatible = false;
                  }

                  matches &= compatible;
                  if (!matches) {
                     break;
                  }

                  // With entries [E0, E1] and permutation [1, 0], E0 goes to slot 1 and E1 to slot
                  // 0, giving [E1, E0].
                  assigned[permutation[index]] = (Candidate)this.entries.get(index);
               }
            }

            if (matches) {
               return Arrays.asList(assigned);
            }
         }

         // Null means no ordering made every pair compatible.
         return null;
      }
   }
}
