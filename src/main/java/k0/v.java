/*
 * A coroutine context element with no data, whose key is the shared v.a_2 instance held in a.
 * fold, get, minusKey and plus use the standard Element defaults from DefaultImpls.
 */
package k0;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class v implements CoroutineContext.Element {
    /**
     * Every v instance reports this same key from getKey. Calling plus on a context that already
     * holds a v therefore replaces that element instead of adding a second one.
     */
    public static final v.a_2 a = new v.a_2();

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key<v> getKey() {
        return a;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    public static final class a_2 implements CoroutineContext.Key<v> {
    }
}
