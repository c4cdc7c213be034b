package ui.navigation

import android.os.Bundle
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/**
 * Base class for fragments that hide or show the activity's bottom bar when their view is created.
 *
 * @param layoutId The layout identifier to inflate.
 */
abstract class BottomBarFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {
    var hideEnabled = true

    /**
     * Subclasses must call super so the bar is toggled. Activities that are not BottomBarHideable
     * are left unchanged.
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? BottomBarHideable)?.let {
            if (isHideEnabled) it.hide() else it.show()
        }
    }

    /**
     * Override this to decide per fragment. By default it follows hideEnabled.
     */
    open val isHideEnabled: Boolean
        get() = hideEnabled
}
