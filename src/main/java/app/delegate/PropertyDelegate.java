/*
 * Declares a read-only delegate returning a V for a receiver and a Kotlin property.
 */
package app.delegate;

import kotlin.reflect.KProperty;

public interface PropertyDelegate<T extends java.lang.Object, V extends java.lang.Object> {

    /**
     * 读取属性值
     */
    public V getValue(T thisRef, KProperty<?> property);
}
