/*
 * Captures five untyped values and, on run, casts them for one of three static callbacks picked by
 * the opcode. The general constructor takes the opcode last; a typed constructor fixes it at 2 for
 * the legacy broadcast callback. The field names describe only that opcode-2 case; the other
 * branches read the same slots as different types.
 */
package androidx.media3.session;

import android.os.Bundle;

import androidx.media3.common.Timeline;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import util.PendingResultCallback;

// Forwards five captured values to the callback selected by opcode.
public final class TimelineBroadcastRunnable implements Runnable {
    public final Object counter;
    public final Object items;
    public final Object list;
    public final int opcode;
    public final Object owner;
    public final Object timeline;

    public TimelineBroadcastRunnable(Object owner, Object counter, Serializable items, Object list, Object timeline, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
        this.counter = counter;
        this.items = items;
        this.list = list;
        this.timeline = timeline;
    }

    /**
     * The List parameter goes into list and the ArrayList into items; run's default branch passes
     * list third and items fourth, so the argument order given here is kept.
     */
    public TimelineBroadcastRunnable(MediaSessionLegacyStub.ControllerLegacyCbForBroadcast controllerLegacyCbForBroadcast, AtomicInteger atomicInteger, List list, ArrayList arrayList, Timeline timeline) {
        this.opcode = 2;
        this.owner = controllerLegacyCbForBroadcast;
        this.counter = atomicInteger;
        this.list = list;
        this.items = arrayList;
        this.timeline = timeline;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int opcode = this.opcode;
        Object timeline = this.timeline;
        Object items = this.items;
        Object list = this.list;
        Object counter = this.counter;
        Object owner = this.owner;
        switch (opcode) {
            case 0:
                // Opcode 0 reads items as a PendingResultCallback and timeline as a q_2.
                MediaLibraryServiceLegacyStub.g((MediaLibraryServiceLegacyStub) owner, (AtomicInteger) counter, (PendingResultCallback) items, (List) list, (com.google.common.util.concurrent.q_2) timeline);
                return;
            case 1:
                // Opcode 1 reads counter as the session, items as a String, list as a Bundle and
                // timeline as a MediaController.
                MediaNotificationManager.d((MediaNotificationManager) owner, (MediaSession) counter, (String) items, (Bundle) list, (MediaController) timeline);
                return;
            default:
                // Any opcode other than 0 or 1 lands here, including the 2 set by the typed
                // constructor.
                MediaSessionLegacyStub.ControllerLegacyCbForBroadcast.a((MediaSessionLegacyStub.ControllerLegacyCbForBroadcast) owner, (AtomicInteger) counter, (List) list, (List) items, (Timeline) timeline);
                return;
        }
    }
}
