/*
 * Loads all external image rows from MediaStore into MediaInfo objects, sorts them newest-modified
 * first and groups them into folders by parent directory. The result starts with one folder
 * holding all images under the localized all_image name. After it comes one folder per directory,
 * in the order each directory first appears.
 */
package app.media

import android.provider.MediaStore
import com.teltatra.desktoppet.data.vo.MediaFolder
import com.teltatra.desktoppet.data.vo.MediaInfo
import com.hiplay.pet.R
import java.io.File
import java.util.Collections

class MediaFolderLoader(private val provider: MediaContextHolder) : () -> Any {
    override fun invoke(): Any {
        val app = provider.context
        val mediaInfos = ArrayList<MediaInfo>()
        var cursor = app.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE),
            null,
            null,
            MediaStore.Images.Media.DATE_MODIFIED
        )
        // A null or empty cursor leaves mediaInfos empty, so the method returns an empty list with
        // no all-images folder.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val path = cursor!!.getString(cursor.getColumnIndex(
                    MediaStore.Images.Media.DATA))
                val dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
                val dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
                val displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                val size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
                val mediaInfo = MediaInfo(displayName, path, dateAdded, dateModified, "image/png", size = size)
                mediaInfos.add(mediaInfo)
            } while (cursor!!.moveToNext())
        }
        cursor?.close()
        val app2 = provider.context
        val dataModifiedComparison = DataModifiedComparison
        val comparator = FunctionComparator(dataModifiedComparison)
        // The query orders by DATE_MODIFIED ascending, and this re-sort reverses that to newest
        // first. Folder order and each folder's list therefore follow newest first.
        if (mediaInfos.size > 1) {
            Collections.sort(mediaInfos, comparator)
        }
        return if (mediaInfos.isEmpty()) {
            ArrayList<MediaFolder>()
        } else {
            val list: MutableList<MediaFolder> = ArrayList()
            val folderPaths: MutableList<String> = ArrayList()
            val allImages = ArrayList<MediaInfo>()
            allImages.addAll(mediaInfos)
            val allName = app2.getString(R.string.all_image)
            val allFolder = MediaFolder(allName, "all photo", allImages)
            list.add(allFolder)
            val iterator: Iterator<*> = mediaInfos.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next() as MediaInfo?
                val imagePath: String = next!!.path
                val file = File(imagePath).parentFile
                // A path with no parent directory makes parentFile null, and this !! then throws
                // NullPointerException.
                val folderPath: String = file!!.absolutePath
                // contains and indexOf both scan folderPaths, so grouping is linear per image.
                if (folderPaths.contains(folderPath)) {
                    // list is offset by one from folderPaths because index 0 is the all-images
                    // folder. With images in /a, /b, /a, folderPaths is [/a, /b], and the third
                    // image goes to list[0 + 1], the /a folder.
                    list.get(folderPaths.indexOf(folderPath) + 1).mediaList.add(next)
                } else {
                    folderPaths.add(folderPath)
                    val folder = MediaFolder(File(folderPath).name, folderPath, arrayListOf(next))
                    list.add(folder)
                }
            }
            list
        }
    }

}
