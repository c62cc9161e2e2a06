/*
 * Runs one of two jobs chosen by kind. Kind 0 reads a record under a lock on d_2.m and routes the
 * result back to the target d_2. Any other kind builds a PetView for an UnlockDialog's pet and
 * adds it to the dialog's container.
 */
package app.pet.work

import app.binding.DialogUnlockBinding
import app.pet.PetConfig
import app.pet.PetBounds
import app.pet.PetView
import com.teltatra.desktoppet.data.entity.ActivePet
import app.pet.work.d_2
import app.pet.work.f_2
import ui.dialog.UnlockDialog
import v2.u0_2
import java.io.IOException

class PetTask(private val kind: Int, private val target: Any, private val flag: Boolean) : Runnable {
    override fun run() {
        when(kind) {
            0 -> {
                target as d_2
                // 在跨进程锁内读取已保存的记录
                val synchronizedObject = synchronized(d_2.m) {
                    val app = target.a
                    app.a()
                    val lock = u0_2.a(app.a)
                    // lock?.c() sits in finally so it runs even when target.c.c() throws; a null
                    // from u0_2.a skips it.
                    try {
                        target.c.c()
                    } finally {
                        lock?.c()
                    }
                }
                // An f_2 thrown by c or g goes to h and ends the run before d, k or the checks
                // below.
                val responseCode = try {
                    if (synchronizedObject.f() != 5 && synchronizedObject.f() != 3) {
                        // When flag is false, d.a must accept the record or the run returns with
                        // no further calls; flag true bypasses this check.
                        if (!flag && !target.d.a(synchronizedObject)) {
                            return
                        }
                        target.c(synchronizedObject)
                    } else {
                        target.g(synchronizedObject)
                    }
                } catch (e: f_2) {
                    target.h(e)
                    return
                }
                target.d(responseCode)
                target.k(synchronizedObject, responseCode)
                if (responseCode.f() == 4) {
                    target.j(responseCode.b)
                }
                // A result f() of 5 goes to h as a new f_2. Otherwise a c value of 2 or 1 reports
                // the IOException, and any other value goes to i.
                if (responseCode.f() == 5) {
                    target.h(f_2())
                } else {
                    val d = responseCode.c
                    if (d == 2 || d == 1) {
                        val iOException = IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.")
                        target.h(iOException)
                    } else {
                        target.i(responseCode)
                    }
                }
                return
            }
            else -> {
                target as UnlockDialog
                val pet = target.pet
                val id = pet.id
                val type = pet.type
                val activePet = ActivePet(0, id, type = type)
                val petId = pet.id.toString()
                // flag true gives mode 1 and false gives mode 2; each lock boolean becomes 1 or 0.
                val mode = if (flag) 1 else 2
                val specialLock = if (pet.specialLock) 1 else 0
                val special2Lock = if (pet.special2Lock) 1 else 0
                val left = pet.isLeft
                val petConfig = PetConfig(petId, mode, specialLock, special2Lock, left)
                // Height is passed before width. Both are measured sizes, which stay 0 until the
                // container has been measured.
                val petSize = PetBounds(
                    (target.binding as DialogUnlockBinding).petContainer.measuredHeight,
                    (target.binding as DialogUnlockBinding).petContainer.measuredWidth
                )
                val petView = PetView(target.context, activePet, petConfig, petSize)
                (target.binding as DialogUnlockBinding).petContainer.addView(petView)
            }
        }
    }
}
