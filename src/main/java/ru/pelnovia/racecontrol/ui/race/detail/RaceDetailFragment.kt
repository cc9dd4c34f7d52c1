/*
 * Shows a race's recorded times in a list, titled with the selected pilot's id when one is chosen.
 * The view model is scoped to the host activity, so other screens sharing it can change what this
 * one shows. Both observers are tied to viewLifecycleOwner and stop when the view is destroyed.
 */
package ru.pelnovia.racecontrol.ui.race.detail

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.pelnovia.racecontrol.R
import ru.pelnovia.racecontrol.core.utils.NO_ID
import ru.pelnovia.racecontrol.databinding.FragmentRaceDetailBinding
import ru.pelnovia.racecontrol.ui.race.RaceViewModel

@AndroidEntryPoint
class RaceDetailFragment : Hilt_RaceDetailFragment() {
    
    private var _binding : FragmentRaceDetailBinding? = null
    /**
     * Throws if read while no view exists, before onCreateView or after onDestroyView.
     */
    private val vb get() = _binding!!
    private val viewModel : RaceViewModel by activityViewModels()
    private val adapter = PilotTimesAdapter()
    
    companion object {
        private const val TAG = "RaceDetailFragment"
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be freed while the fragment instance
        // lives on.
        _binding = null
    }
    
    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) : View {
        _binding = FragmentRaceDetailBinding.inflate(inflater, container, false)
        return vb.root
    }
    
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before observing, so data that arrives at once has a list to
        // fill.
        initUI()
        initViewModel()
    }
    
    private fun initUI(){
        vb.rvPilotTimes.adapter = adapter
    }
    
    private fun initViewModel() {
        viewModel.selectedPilotId.observe(viewLifecycleOwner){  pilotId ->
            // NO_ID shows the plain title without a pilot id
            if (pilotId != NO_ID) {
                vb.textView.text = "${getString(R.string.race_data_times)} [$pilotId]"
            } else {
                vb.textView.text = getString(R.string.race_data_times)
            }
        }
        viewModel.selectedRaceDetailData.observe(viewLifecycleOwner) { data ->
            vb.tvEmptyRaceData.isVisible = data.isNullOrEmpty()
            
            Log.d(TAG, "data size = ${data.size}")
            adapter.setData(data)
        }
    }
}
