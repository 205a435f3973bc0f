package app.ui.home

/**
 * Child profile info
 */
data class ChildInfo(
    val name: String,
    val avatar: String?,
    val age: Int?
)
