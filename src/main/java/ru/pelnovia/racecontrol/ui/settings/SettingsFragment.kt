/*
 * Shows three switches filled from stored settings and, only when the save button is pressed,
 * writes all three back and calls dismiss(). The binding lives from onCreateView to onDestroyView,
 * and vb must only be read in between.
 */
package ru.pelnovia.racecontrol.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import ru.pelnovia.racecontrol.core.extensions.isClearData
import ru.pelnovia.racecontrol.core.extensions.isLogEnabled
import ru.pelnovia.racecontrol.core.extensions.isRaceSoundEnabled
import ru.pelnovia.racecontrol.core.extensions.setClearData
import ru.pelnovia.racecontrol.core.extensions.setLogEnabled
import ru.pelnovia.racecontrol.core.extensions.setRaceSoundEnabled
import ru.pelnovia.racecontrol.databinding.FragmentSettingsBinding

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {

    private var _binding: FragmentSettingsBinding? = null
    /**
     * Reading vb before onCreateView or after onDestroyView throws, because _binding is null at
     * those times.
     */
    private val vb get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        initViewModel()
    }

    private fun initUI() {
        // The switches are reloaded from storage each time the view is created, so toggling one
        // saves nothing by itself.
        with(vb.swClearData) { isChecked = requireContext().isClearData() }
        with(vb.swSound) { isChecked = requireContext().isRaceSoundEnabled() }
        with(vb.swLogging) { isChecked = requireContext().isLogEnabled() }

        // The three values are stored together; leaving without pressing the button drops every
        // change.
        vb.btnSaveSettings.setOnClickListener {
            requireContext().setRaceSoundEnabled(vb.swSound.isChecked)
            requireContext().setClearData(vb.swClearData.isChecked)
            requireContext().setLogEnabled(vb.swLogging.isChecked)
            dismiss()
        }
    }

    private fun initViewModel() { }

    override fun onDestroyView() {
        super.onDestroyView()
        // Nulling the binding stops the fragment from keeping the destroyed view hierarchy alive.
        _binding = null
    }
}
