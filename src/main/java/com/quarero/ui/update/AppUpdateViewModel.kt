package com.quarero.ui.update

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.update.UpdateInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import repository.AppUpdateRepository

/**
 * 检查新版本：远端 versionCode 大于已安装版本时给出更新弹窗的状态。
 */
class AppUpdateViewModel(
    private val context: Context,
    private val repository: AppUpdateRepository
) : ViewModel() {
    private val _state = MutableStateFlow(UpdateInfo())
    val state: StateFlow<UpdateInfo> = _state.asStateFlow()

    /** showTip: the caller asks for the dialog; a failed check leaves the state as it was. */
    fun checkUpdate(showTip: Boolean) {
        viewModelScope.launch {
            repository.fetchLatest().onSuccess { info ->
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                val currentVersionCode = if (Build.VERSION.SDK_INT >= 28) packageInfo.longVersionCode else packageInfo.versionCode.toLong()
                _state.value = UpdateInfo(
                    hasUpdate = info.versionCode > currentVersionCode,
                    forceUpdate = info.forceUpdate,
                    version = info.versionName,
                    message = info.changelog,
                    downloadUrl = info.url
                )
            }
        }
    }
}
