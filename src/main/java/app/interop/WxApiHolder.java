/*
 * Keeps one static IWXAPI reference; volatile makes a write on one thread visible to reads on
 * others.
 */
package app.interop;

import androidx.compose.runtime.internal.StabilityInferred;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 持有 WXAPI 实例
 */
@StabilityInferred(parameters = 0)
public final class WxApiHolder {
    public static volatile IWXAPI api;
}
