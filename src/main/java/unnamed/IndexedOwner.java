/*
 * Pairs a fixed Owner with a mutable int index.
 */
package unnamed;

public final class IndexedOwner {
   public final Owner owner;
   public int index;

   public IndexedOwner(Owner owner, int index) {
      this.owner = owner;
      this.index = index;
   }
}
