/*
 * Supplies a value on request by returning whatever SimpleBitmapLoader.c gives back on each get
 * call.
 */
package androidx.media3.session;

import provider.ValueProvider;

public final class BitmapLoaderSupplier implements ValueProvider {
    @Override
    public Object get() {
        return SimpleBitmapLoader.c();
    }
}
