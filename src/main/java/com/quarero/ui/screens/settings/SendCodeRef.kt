/*
 * Button callback that asks the model to send a deletion verification code.
 */
package com.quarero.ui.screens.settings

/** 发送验证码回调 */
class SendCodeRef(private val model: DeleteAccountViewModel) : Function0<Unit> {
    override fun invoke() { model.sendVerificationCode() }
}
