/*
 * Small File helpers for extension lookup and the image cache directory.
 */
package media.cache

import java.io.File

/**
 * 获取扩展名
 */
fun File.fileExtension(): String {
    return name.substringAfterLast('.', "")
}

/**
 * 获取当前目录下的 image_cache 子路径
 */
fun File.resolveCacheDir(): File {
    return resolve("image_cache")
}
