/*
 * Declares the single callback an object implements to release what it holds.
 */
package R;

public interface Releasable {

    /** 释放资源 */
    public void onRelease();
}
