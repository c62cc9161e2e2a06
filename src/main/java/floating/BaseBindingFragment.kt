/*
 * Splits view setup into two steps. createBinding runs in onCreateView and fills binding, then
 * initView runs after the view is created, so subclasses can safely read binding there.
 */
package floating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the fragments shown in the floating window: inflates the binding, then lets the
 * subclass fill its views.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     * Each recreation of the view replaces it with a new binding.
     */
    lateinit var binding: VB

    abstract fun createBinding(inflater: LayoutInflater): VB

    abstract fun initView(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, and receives the same root view that onCreateView returned.
        initView(view)
    }
}
