/*
 * Each construction builds two state flows, one starting with an empty list and one with null. The
 * class keeps neither of them and has no other members.
 */
package app.login;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 登录初始化：构造时创建两个状态流（结果未保留）
 */
@StabilityInferred(parameters = 0)
public final class LoginBootstrap {

    public LoginBootstrap() {
        StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        StateFlowKt.MutableStateFlow(null);
    }
}
