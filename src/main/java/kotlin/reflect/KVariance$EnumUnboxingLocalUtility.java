/*
 * Maps integer ordinals to constant name strings through two static lookups, one for each set of
 * names.
 */
package kotlin.reflect;

public final class KVariance$EnumUnboxingLocalUtility {
   /**
    * Ordinals start at 1, not 0: for example, 4 returns SOURCE, while 0 or 7 falls through to the
    * default.
    */
   public static String stringValueOf(int ordinal) {
      String name;
      if (ordinal == 1) {
         name = "INITIALIZE";
      } else if (ordinal == 2) {
         name = "RESOURCE_CACHE";
      } else if (ordinal == 3) {
         name = "DATA_CACHE";
      } else if (ordinal == 4) {
         name = "SOURCE";
      } else if (ordinal == 5) {
         name = "ENCODE";
      } else if (ordinal == 6) {
         name = "FINISHED";
      } else {
         // This is the four-letter text "null", not a null reference.
         name = "null";
      }

      return name;
   }

   /**
    * This second lookup covers only ordinals 1 to 3, so 3 returns OUT and 4 returns "null".
    */
   public static String stringValueOf$1(int ordinal) {
      String name;
      if (ordinal == 1) {
         name = "INVARIANT";
      } else if (ordinal == 2) {
         name = "IN";
      } else if (ordinal == 3) {
         name = "OUT";
      } else {
         name = "null";
      }

      return name;
   }
}
