/*
 * Builds a filter dialog from a parcelled server response passed in the arguments under
 * "responseModel". Cuisines fill a wrapping Flexbox list whose adapter keeps the picks. Each
 * region becomes a LocationOptionFragment tab whose district picks gather in the shared
 * LoginedInfoModel lists. Two toggles keep at most one section open by calling each other. Apply
 * copies both sets of ids and names into one fragment result and dismisses. The shared district
 * lists are cleared each time the dialog is built, so the result carries only districts picked in
 * this dialog.
 */
package com.zensaren.ui.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zensaren.R
import com.zensaren.adapter.FilterCuisinesOptionsAdapter
import com.zensaren.api.ResponseModel.ResponseGetLocationAndCuisineListDataModel
import com.zensaren.databinding.DialogFilterPageBinding
import com.zensaren.model.LoginedInfoModel

/**
 * The filter options from the server: cuisines as chips, and districts in one tab per region
 * (LocationOptionFragment pages, which keep their picks in LoginedInfoModel). Apply hands the
 * picked ids and names to HomeFragment under "homeFragmentRequestKeyFromFilterDialog".
 */
class FilterDialogFragment : AppCompatDialogFragment(), FilterCuisinesOptionsAdapter.ItemClickListener {

    /**
     * Set in onCreateDialog; reading binding before that throws, because the getter unwraps with
     * !!.
     */
    private var _binding: DialogFilterPageBinding? = null
    private val binding get() = _binding!!
    private lateinit var filterCuisinesOptionsAdapter: FilterCuisinesOptionsAdapter
    /**
     * Both flags start false, so the first tap on either header shows its section.
     */
    private var isCuisinesExpand = false
    private var isLocationsExpand = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These window settings act on the dialog that onCreateDialog built: no title bar, a
        // transparent frame, and the card centred.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
        return container
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The binding is inflated here, not in onCreateView, because its root goes into the
        // AlertDialog through setView.
        _binding = DialogFilterPageBinding.inflate(LayoutInflater.from(context))
        // The response argument is required; if it is missing, !! throws a NullPointerException
        // before any view is set up.
        val responseModel = arguments?.getParcelable<ResponseGetLocationAndCuisineListDataModel>("responseModel")!!

        // A new filter starts with no district picked.
        LoginedInfoModel.selectedLocationListId.clear()
        LoginedInfoModel.selectedLocationListName.clear()

        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        binding.rvCuisinesList.layoutManager = layoutManager
        // Ids and names come from the same list in the same order, so position i pairs one id with
        // its name; a cuisine with a null id throws here.
        filterCuisinesOptionsAdapter = FilterCuisinesOptionsAdapter(
            context,
            ArrayList(responseModel.cuisine_list.map { it.id!! }),
            ArrayList(responseModel.cuisine_list.map { it.name.toString() })
        )
        filterCuisinesOptionsAdapter.setClickListener(this)
        binding.rvCuisinesList.adapter = filterCuisinesOptionsAdapter

        // The tab pages hang off childFragmentManager, so they belong to this dialog; each tab
        // title is the region's name.
        val pagerAdapter = RestaurantDetailFragment.ViewPagerAdapter(childFragmentManager)
        responseModel.location_list.forEach { region ->
            pagerAdapter.addFragment(
                LocationOptionFragment.newInstance(
                    ArrayList(region.locations.map { it.id!! }),
                    ArrayList(region.locations.map { it.name.toString() })
                ),
                region.name.toString()
            )
        }
        binding.tabViewpager.adapter = pagerAdapter
        // The strip is bound after the pager has its adapter, so it can read the page titles.
        binding.tabTablayout.setViewPager(binding.tabViewpager)

        // "Y" comes from the categories' "show all": the cuisines open at once.
        if (arguments?.getString("toShowCuisines") == "Y") {
            expandOrDiminishCuisines()
        }
        binding.llCuisines.setOnClickListener { expandOrDiminishCuisines() }
        binding.tvShowAllCuisines.setOnClickListener { expandOrDiminishCuisines() }
        binding.llLocation.setOnClickListener { expandOrDiminishLocations() }
        binding.tvShowAllLocations.setOnClickListener { expandOrDiminishLocations() }
        binding.ivCloseDialog.setOnClickListener { dismiss() }

        // Each list is copied into a new ArrayList, so later changes to the adapter or to the
        // shared LoginedInfoModel lists do not alter the bundle already sent.
        binding.btnApply.setOnClickListener {
            setFragmentResult(
                "homeFragmentRequestKeyFromFilterDialog",
                bundleOf(
                    "cuisinesOptionSelectedString" to ArrayList(filterCuisinesOptionsAdapter.getSelectedList()),
                    "cuisinesOptionSelectedNameString" to ArrayList(filterCuisinesOptionsAdapter.getSelectedNameList()),
                    "locationsOptionSelectedString" to ArrayList(LoginedInfoModel.selectedLocationListId),
                    "locationsOptionSelectedNameString" to ArrayList(LoginedInfoModel.selectedLocationListName)
                )
            )
            dismiss()
        }

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
    }

    /** One section is open at a time: opening cuisines closes the districts. */
    private fun expandOrDiminishCuisines() {
        isCuisinesExpand = !isCuisinesExpand
        binding.rvCuisinesList.visibility = if (isCuisinesExpand) View.VISIBLE else View.GONE
        binding.ivExpandOrDiminishCuisines.setImageResource(if (isCuisinesExpand) R.drawable.icon_arrow_up else R.drawable.icon_arrow_down)
        // Example: locations open, tap cuisines. The cuisines flag becomes true, and both flags
        // are true, so expandOrDiminishLocations runs. There the locations flag becomes false, so
        // its own check fails and the calls stop after one step.
        if (isCuisinesExpand && isLocationsExpand) expandOrDiminishLocations()
    }

    private fun expandOrDiminishLocations() {
        isLocationsExpand = !isLocationsExpand
        binding.tabTablayout.visibility = if (isLocationsExpand) View.VISIBLE else View.GONE
        binding.tabViewpager.visibility = if (isLocationsExpand) View.VISIBLE else View.GONE
        binding.ivExpandOrDiminishLocations.setImageResource(if (isLocationsExpand) R.drawable.icon_arrow_up else R.drawable.icon_arrow_down)
        // The same rule in reverse: opening locations while cuisines are open closes cuisines
        // once, and nothing recurses further.
        if (isLocationsExpand && isCuisinesExpand) expandOrDiminishCuisines()
    }

    /** The adapter marks and keeps the pick itself; nothing more is needed here. */
    override fun onItemCuisinesOptionListClick(view: View, position: Int) {
    }
}
