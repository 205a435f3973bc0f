package app.i18n

/**
 * The one localisation function. The app's texts are written in Chinese and every one of them that
 * reaches the screen passes through here.
 */
fun localize(text: String): String = text
