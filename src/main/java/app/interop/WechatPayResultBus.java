/*
 * Holds one static shared flow of PaymentResult values that any number of emitters and collectors
 * share.
 */
package app.interop;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * 热通道：SharedFlow(replay=1, extraBufferCapacity=1) 保留最后一条，
 * 订阅后能收到
 */
@StabilityInferred(parameters = 0)
public final class WechatPayResultBus {
    /**
     * Replay 1 lets a late collector get the latest result. One extra buffer slot with SUSPEND
     * makes emit wait once both slots are held.
     */
    public static final MutableSharedFlow<PaymentResult> eventChannel = SharedFlowKt.MutableSharedFlow(1, 1, BufferOverflow.SUSPEND);
}
