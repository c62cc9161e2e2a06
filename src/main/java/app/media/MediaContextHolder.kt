/*
 * Holds an Android Context so that MediaFolderLoader can reach the content resolver and string
 * resources.
 */
package app.media

import android.content.Context

class MediaContextHolder(val context: Context) {
}
