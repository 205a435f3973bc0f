/*
 * Orders KeyedEntries.Entry objects by passing their key fields to I.m_2.q. Any other argument
 * type fails the cast with ClassCastException.
 */
package app.login;

import java.util.Comparator;

public final class KeyComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return I.m_2.q(((KeyedEntries.Entry) first).key, ((KeyedEntries.Entry) second).key);
    }
}
