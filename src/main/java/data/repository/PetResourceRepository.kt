/*
 * Holds the shared OkHttp client, along with the data directory path read once at construction,
 * for the download jobs.
 */
package data.repository

import okhttp3.OkHttpClient
import util.PathProvider

/**
 * 负责远程下载并解压宠物资源包的仓库。
 */
class PetResourceRepository(
    private val client: OkHttpClient
) {
    private val resourceDir: String = PathProvider.getDataDirectory()

    fun getResourceDir(): String = resourceDir

    fun getClient(): OkHttpClient = client
}
