/*
 * Holds the media context holder that loaders such as GetImageFoldersCoroutine read.
 */
package data.repository

import app.media.MediaContextHolder

class MediaRepository(
    val localSource: MediaContextHolder,
)
