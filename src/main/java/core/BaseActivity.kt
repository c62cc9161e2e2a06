/*
 * Gives every screen one helper that runs a runtime permission request and reduces the outcome to
 * a single all-granted flag.
 */
package core

import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.PermissionUtils

/** The base of every screen. */
open class BaseActivity : AppCompatActivity() {

    /**
     * Asks for [permissions] (blankj names: a Manifest permission or a group such as "STORAGE");
     * [callback] gets whether all of them were granted.
     */
    fun request(permissions: Array<String>, callback: (Boolean) -> Unit) {
        // The spread passes each name as its own argument. The denied lists are dropped, so
        // callback gets true only when every name was granted.
        PermissionUtils.permission(*permissions)
            .callback(PermissionUtils.SingleCallback { isAllGranted, _, _, _ -> callback(isAllGranted) })
            .request()
    }
}
