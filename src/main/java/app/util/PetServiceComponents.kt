package app.util

import android.content.Context
import com.teltatra.desktoppet.service.PetService

class PetServiceComponents(context: PetService) {
    val context: Context = context
    /**
     * Each lazy runs its factory once, on first access, so unused prototypes are never built.
     */
    val actionsLazy = lazy { ThirdPrototypeFactory.invoke() }
    val dataLazy = lazy { DefaultPrototypeFactory.invoke() }
    val fontsLazy = lazy { FourthPrototypeFactory.invoke() }
    val gameLazy = lazy { SeventhPrototypeFactory.invoke() }
    val iconsLazy = lazy { SecondPrototypeFactory.invoke() }
    val imageLazy = lazy { FifthPrototypeFactory.invoke() }
    val soundLazy = lazy { SixthPrototypeFactory.invoke() }
}
