package app.login

import app.preferences.StringFormatter

/** The text shown when this month's stories are used up: how many of the limit are used. */
fun quotaExceededMessage(used: Int, limit: Int): String = StringFormatter.format("升级会员享无限额度，%s/%s 已使用", used, limit)
