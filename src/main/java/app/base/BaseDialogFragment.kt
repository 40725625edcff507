/*
 * Routes the framework's three-argument onCreateView to a two-argument version that each subclass
 * writes, dropping the saved state, so subclasses build their view from the inflater and parent
 * alone.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app's bottom-sheet dialogs: each builds its content in onCreateView(inflater, parent).
 */
abstract class BaseDialogFragment : BottomSheetDialogFragment() {

    abstract fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateView(inflater, container)
}
