package app.media

import com.teltatra.desktoppet.data.vo.MediaInfo

object DataModifiedComparison : (Any, Any) -> Any {
    override fun invoke(obj0: Any, obj1: Any): Any {
        var i2: Long
        var i3: Long
        run {
            i2 = (obj0 as MediaInfo).dataModified
            i3 = (obj1 as MediaInfo).dataModified
        }
        // Descending order, so the larger dataModified comes first; 200 against 100 gives -1, and
        // equal values give 0.
        return if (i2 > i3) {
            -1
        } else if (i2 == i3) {
            0
        } else {
            1
        }
    }

}
