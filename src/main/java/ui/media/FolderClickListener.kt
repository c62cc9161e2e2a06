/*
 * Called with the chosen folder. Its list is stored on the activity first, so mediaList matches
 * the grid; then the button label changes and the popup is dismissed.
 */
package ui.media

import app.binding.ActivityAlbumBinding
import com.teltatra.desktoppet.data.vo.MediaFolder
import com.teltatra.desktoppet.ui.album.AlbumActivity

/**
 * A folder picked in the album's popup: its photos fill the grid, its name goes on the folder
 * button, and the popup closes.
 */
class FolderClickListener(private val activity: AlbumActivity) : (MediaFolder) -> Unit {
    override fun invoke(folder: MediaFolder) {
        activity.mediaList = folder.mediaList
        activity.showMediaList(activity.mediaList)
        (activity.binding() as ActivityAlbumBinding).btnFolder.text = folder.name
        activity.folderPopup.dismiss()
    }
}
