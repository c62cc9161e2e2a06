package app.media

import android.provider.MediaStore
import com.teltatra.desktoppet.data.vo.MediaFolder
import com.teltatra.desktoppet.data.vo.MediaInfo
import com.hiplay.pet.R
import java.io.File
import java.util.Collections

/**
 * Returns a list of MediaFolder: first an all-photo folder with every image, then one folder per
 * parent directory in first-seen order.
 */
class MediaFolderLoader(private val provider: MediaContextHolder) : () -> Any {
    override fun invoke(): Any {
        val app = provider.context
        val mediaInfos = ArrayList<MediaInfo>()
        var dayPathIndex = app.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.SIZE),
            null,
            null,
            MediaStore.Images.Media.DATE_MODIFIED
        )
        // A null cursor or no rows gives an empty list, without the all-photo folder.
        if (dayPathIndex != null && dayPathIndex.moveToFirst()) {
            do {
                // Column-to-variable mapping: date is the path, displayName DATE_ADDED, size
                // DATE_MODIFIED, kind DISPLAY_NAME, lastModifiedStr SIZE.
                val date = dayPathIndex!!.getString(dayPathIndex.getColumnIndex(
                    MediaStore.Images.Media.DATA))
                val displayName = dayPathIndex.getLong(dayPathIndex.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
                val size = dayPathIndex.getLong(dayPathIndex.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED))
                val kind = dayPathIndex.getString(dayPathIndex.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME))
                val lastModifiedStr = dayPathIndex.getLong(dayPathIndex.getColumnIndex(MediaStore.Images.Media.SIZE))
                val mediaInfo1 = MediaInfo(kind, date, displayName, size, "image/png", size = lastModifiedStr)
                mediaInfos.add(mediaInfo1)
            } while (dayPathIndex!!.moveToNext())
        }
        dayPathIndex?.close()
        val app2 = provider.context
        val dataModifiedComparison = DataModifiedComparison
        val comparator = FunctionComparator(dataModifiedComparison)
        // Re-sorts by dataModified, newest first, replacing the query's ascending order.
        if (mediaInfos.size > 1) {
            Collections.sort(mediaInfos, comparator)
        }
        return if (mediaInfos.isEmpty()) {
            ArrayList<MediaFolder>()
        } else {
            val list: MutableList<MediaFolder> = ArrayList()
            val list2: MutableList<String> = ArrayList()
            val arrayList2 = ArrayList<MediaInfo>()
            // The all-photo folder gets its own list rather than sharing mediaInfos.
            arrayList2.addAll(mediaInfos)
            val s = app2.getString(R.string.all_image)
            val mediaFolder1 = MediaFolder(s, "all photo", arrayList2)
            list.add(mediaFolder1)
            val iterator: Iterator<*> = mediaInfos.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next() as MediaInfo?
                val mediaFolder: String = next!!.path
                // parentFile!! throws for a path with no parent directory.
                val file = File(mediaFolder).parentFile
                val folderPath: String = file!!.absolutePath
                // contains and indexOf both scan list2, so grouping is linear per image.
                if (list2.contains(folderPath)) {
                    list.get(list2.indexOf(folderPath) + 1).mediaList.add(next)
                } else {
                    list2.add(folderPath)
                    val mediaFolder3 = MediaFolder(File(folderPath).name, folderPath, arrayListOf(next))
                    list.add(mediaFolder3)
                }
            }
            list
        }
    }

}
