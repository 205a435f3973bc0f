/*
 * Packs up to five arguments and a mode into a Runnable whose run passes them, recast to the types
 * each branch expects, to one static method on ConnectedControllersManager,
 * MediaLibraryServiceLegacyStub or SessionToken. The slots are untyped, so each mode relies on the
 * constructor having placed objects of matching types in matching slots.
 */
package androidx.media3.session;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media3.common.util.ConditionVariable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class a_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    // Selects which of the shared task bodies this instance runs.
    public final int mode;

    /**
     * Types the first slot as Context, so modes 1 and 2 succeed only when that object is also a
     * MediaLibraryServiceLegacyStub; the other constructor fixes mode 0.
     */
    public a_2(Context context, Object second, Object third, Object fourth, Object fifth, int mode) {
        this.mode = mode;
        this.first = context;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Modes 0 and 1 pass fifth before fourth, so their call order differs from the field
        // order; mode 2 and the default pass all five in field order.
        switch (mode) {
            case 0:
                ConnectedControllersManager.a((ConnectedControllersManager) first, (ConnectedControllersManager.AsyncCommand) second, (AtomicBoolean) third, (ConnectedControllersManager.ConnectedControllerRecord) fifth, (AtomicBoolean) fourth);
                return;
            case 1:
                MediaLibraryServiceLegacyStub.l((MediaLibraryServiceLegacyStub) first, (MediaSession.ControllerInfo) second, (androidx.media.a_2.l_2) third, (String) fifth, (Bundle) fourth);
                return;
            case 2:
                MediaLibraryServiceLegacyStub.q((MediaLibraryServiceLegacyStub) first, (AtomicReference) second, (MediaSession.ControllerInfo) third, (MediaLibraryService.LibraryParams) fourth, (ConditionVariable) fifth);
                return;
            default:
                // Mode 3 or any value other than 0, 1 or 2 lands here and needs a Context, a
                // String, a MediaSessionCompat.Token, a MediaControllerCompat and a q_2 in slots
                // one to five.
                SessionToken.a((Context) first, (String) second, (MediaSessionCompat.Token) third, (MediaControllerCompat) fourth, (com.google.common.util.concurrent.q_2) fifth);
                return;
        }
    }

    /**
     * Stores the record in fifth and the second flag in fourth so that run's mode 0 branch hands
     * them to ConnectedControllersManager.a as record then flag.
     */
    public a_2(ConnectedControllersManager manager, ConnectedControllersManager.AsyncCommand command, AtomicBoolean firstFlag,
            ConnectedControllersManager.ConnectedControllerRecord record, AtomicBoolean secondFlag) {
        this.mode = 0;
        this.first = manager;
        this.second = command;
        this.third = firstFlag;
        this.fifth = record;
        this.fourth = secondFlag;
    }
}
