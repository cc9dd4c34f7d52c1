package ru.pelnovia.racecontrol.ui.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.pelnovia.racecontrol.core.helpers.OnSwipeTouchListener

/**
 * Bottom sheet that opens at full screen height and expanded, and closes on a downward swipe.
 */
open class FullScreenBottomDialog : BaseBottomSheetFragment {

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext(), theme)

        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // The sheet container is looked up by the Material library's own id, so it only exists
            // once the dialog is shown.
            val bottomSheet =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)

            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                // The height is set before expanding so the expanded state fills the whole screen
                // instead of the content height.
                setupFullHeight(it)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED // Сразу раскрываем полностью
            }
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnTouchListener(object : OnSwipeTouchListener(requireContext()) {
            override fun onSwipeBottom() {
                // Dismiss only when the content is scrolled to the top, so a downward swipe inside
                // scrolled content does not close it.
                if (view.scrollY == 0) {
                    dismiss()
                }
            }
        })
    }

    private fun setupFullHeight(bottomSheet: View) {
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        bottomSheet.layoutParams = layoutParams
    }
}
