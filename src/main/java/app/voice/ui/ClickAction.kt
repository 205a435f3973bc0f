package app.voice.ui

/** 把点击回调包装成新的 lambda */
internal fun ClickAction(onClick: () -> Unit): () -> Unit = {
    onClick.invoke()
}
