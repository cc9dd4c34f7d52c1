package ru.pelnovia.racecontrol.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom-sheet dialogs; like Fragment(contentLayoutId), a given content layout
 * is inflated as the dialog's view.
 */
open class BaseBottomSheetFragment() : BottomSheetDialogFragment() {

    /**
     * 0 means no layout was given, and the dialog's own view is used.
     */
    @LayoutRes
    private var contentLayoutId = 0

    /**
     * The layout is not kept in arguments. A fragment recreated by the system goes through the
     * empty constructor, so a subclass that always needs a layout must pass it from its own no-arg
     * constructor.
     */
    constructor(@LayoutRes contentLayoutId: Int) : this() {
        this.contentLayoutId = contentLayoutId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated with attachToRoot false because the dialog adds the returned view
        // itself.
        return if (contentLayoutId != 0) inflater.inflate(contentLayoutId, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)
    }
}
