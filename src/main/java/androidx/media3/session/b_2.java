/*
 * Packs an owner, three untyped slots and a mode into a Runnable that hands them, recast, to one
 * static method on ConnectedControllersManager, MediaLibraryServiceLegacyStub,
 * MediaSessionServiceLegacyStub or MediaSessionStub. Which object sits in which slot depends on
 * the mode, so constructor arguments must match the branch that mode will take.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.util.ConditionVariable;
import androidx.media3.common.util.Consumer;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class b_2 implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    // Selects which of the shared task bodies this instance runs.
    public final int mode;

    /**
     * Fixes mode 0 and places the two flags in first and third with the record between them, the
     * order ConnectedControllersManager.b receives them.
     */
    public b_2(ConnectedControllersManager manager, AtomicBoolean firstFlag,
            ConnectedControllersManager.ConnectedControllerRecord record, AtomicBoolean secondFlag) {
        this.mode = 0;
        this.owner = manager;
        this.first = firstFlag;
        this.second = record;
        this.third = secondFlag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        Object owner = this.owner;
        // Modes 1 to 3 and the default read third before second, so for a mode 1 task the Bundle
        // goes in third and the String in second.
        switch (mode) {
            case 0:
                ConnectedControllersManager.b((ConnectedControllersManager) owner, (AtomicBoolean) first, (ConnectedControllersManager.ConnectedControllerRecord) second, (AtomicBoolean) third);
                return;
            case 1:
                MediaLibraryServiceLegacyStub.b((MediaLibraryServiceLegacyStub) owner, (MediaSession.ControllerInfo) first, (Bundle) third, (String) second);
                return;
            case 2:
                MediaSessionServiceLegacyStub.a((MediaSessionServiceLegacyStub) owner, (AtomicReference) first, (MediaSession.ControllerInfo) third, (ConditionVariable) second);
                return;
            case 3:
                MediaSessionStub.n1((MediaSessionImpl) owner, (com.google.common.util.concurrent.q_2) first, (Consumer) third, (com.google.common.util.concurrent.n_2) second);
                return;
            // Mode 4 or any value outside 0 to 3 lands here: new b_2(impl, task, info, list, 4)
            // sets first to task, third to info and second to list, giving m1(impl, info, task,
            // list).
            default:
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) owner;
                MediaSessionStub.MediaItemPlayerTask mediaItemPlayerTask = (MediaSessionStub.MediaItemPlayerTask) first;
                MediaSessionStub.m1(mediaSessionImpl, (MediaSession.ControllerInfo) third, mediaItemPlayerTask, (List) second);
                return;
        }
    }

    /**
     * Takes third before second, the order in which four of the five branches of run read them.
     */
    public b_2(Object owner, Object first, Object third, Object second, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.first = first;
        this.third = third;
        this.second = second;
    }
}
