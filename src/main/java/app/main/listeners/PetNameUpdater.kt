/*
 * When a new pet name is confirmed, launches UpdatePetNameTask for currentPetId on the view
 * model's scope, then sets the TextView at once, since launch returns before the task finishes.
 */
package app.main.listeners

import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.viewmodel.UpdatePetNameTask
import com.teltatra.desktoppet.ui.main.MainActivity
import kotlinx.coroutines.launch

// 编辑宠物名字的确认回调：在 ViewModel 中更新名字并刷新显示
class PetNameUpdater(private val activity: MainActivity, private val nameView: View): Function1<String , Unit> {
    override fun invoke(name: String) {
        val vm = activity.petViewModel
        vm.viewModelScope.launch(block = UpdatePetNameTask(vm, name, activity.currentPetId, null))
        (nameView as TextView).text = name
    }
}
