/*
 * Holds a fixed table of resource attribute ids in one static array.
 */
package res.attrs;

public final class StyleableAttrs {
   /**
    * Every caller gets this same mutable array instance.
    */
   public static final int[] ATTRIBUTE_IDS =
      new int[]{16842948, 16842987, 16842993, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968762, 2130968826, 2130968855, 2130968861};
}
