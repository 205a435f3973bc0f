package app.delegate;

import U1.i_2;

/**
 * Delegate that yields the property value for a given owner.
 */
public interface PropertyDelegate<T extends java.lang.Object, V extends java.lang.Object> {

    /**
     * 读取属性值
     */
    public V getValue(T thisRef, i_2<?> property);
}
