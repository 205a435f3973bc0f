/*
 * Keeps one mutable list of Releasable objects that starts empty with each instance.
 */
package R;

import java.util.ArrayList;

public final class ReleaseRegistry {

    public final ArrayList<Releasable> releasables = new ArrayList<>();
}
