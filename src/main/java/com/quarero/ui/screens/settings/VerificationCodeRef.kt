/*
 * Input callback that drops non-digits and keeps at most six, e.g. "12a3-4567" becomes "123456".
 */
package com.quarero.ui.screens.settings

/** 验证码输入框回调，只保留数字 */
class VerificationCodeRef(private val model: DeleteAccountViewModel) : Function1<String, Unit> {
    override fun invoke(code: String) {
        model._verificationCode.value = code.filter { it.isDigit() }.take(6)
    }
}
