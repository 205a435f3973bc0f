package app.voice.ui

import app.i18n.localize

/** The relations offered when cloning a voice: two rows of four. */
val CLONE_RELATION_OPTIONS: List<String>
    get() = listOf("妈妈", "爸爸", "爷爷", "奶奶", "外公", "外婆", "家人", "宝贝").map { localize(it) }
