/*
 * Gives the pet API base address; the getter rereads the system property on every access, so a
 * change takes effect on the next read.
 */
package api

object UrlHelper {
    /**
     * Base of the pet API. The setting pet.api.baseUrl (a Java system property) points it at another
     * server, such as the stand-in on 127.0.0.1.
     */
    val BASE_URL: String
        get() = System.getProperty("pet.api.baseUrl", "https://pet-api.example/")
}
