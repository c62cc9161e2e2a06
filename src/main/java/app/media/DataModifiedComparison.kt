/*
 * Compares two MediaInfo values by dataModified in descending order. For example, 200 against 100
 * gives -1, so newer items sort first. A non-MediaInfo argument throws ClassCastException.
 */
package app.media

import com.teltatra.desktoppet.data.vo.MediaInfo

object DataModifiedComparison : (Any, Any) -> Any {
    override fun invoke(obj0: Any, obj1: Any): Any {
        var modified0: Long
        var modified1: Long
        run {
            modified0 = (obj0 as MediaInfo).dataModified
            modified1 = (obj1 as MediaInfo).dataModified
        }
        return if (modified0 > modified1) {
            -1
        } else if (modified0 == modified1) {
            0
        } else {
            1
        }
    }

}
