package app.interop;

import androidx.compose.runtime.internal.StabilityInferred;

import b2.MutableSharedFlow;
import b2.SharedFlowKt;

/**
 * 热通道：SharedFlow(replay=1, extraBufferCapacity=1) 保留最后一条，
 * 订阅后能收到
 */
@StabilityInferred(parameters = 0)
public final class EventChannelHolder {
    /**
     * Replay 1 plus one extra buffer slot, so a late subscriber still receives the last event.
     */
    public static final MutableSharedFlow eventChannel = SharedFlowKt.a(1, 1, null, 4);
}
