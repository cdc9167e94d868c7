/*
 * Shows a wrapping grid of location options and records the one a user taps. newInstance packs two
 * parallel lists, ids and display names, into the fragment arguments. onCreateView inflates the
 * view and reads them back. onViewCreated, which runs after it, then hands the same lists to the
 * adapter. A tap at a position adds the id and the name at that position to LoginedInfoModel, so
 * both lists must keep the same length and order.
 */
package com.zensaren.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import com.zensaren.adapter.FilterLocationOptionsAdapter
import com.zensaren.databinding.FragmentLocationOptionBinding
import com.zensaren.model.LoginedInfoModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class LocationOptionFragment : Fragment(), FilterLocationOptionsAdapter.ItemClickListener {

    private var _binding: FragmentLocationOptionBinding? = null
    /**
     * Null until onCreateView reads the arguments, and still null if a key is absent from them.
     */
    private var optionDetailList: ArrayList<String>? = null
    private var optionIdList: ArrayList<Int>? = null
    var optionIDList = ArrayList<Int>()
    /**
     * Parallel to locationOptionNameList: the id at index i belongs to the name at index i, and
     * the click handler relies on that pairing.
     */
    var locationOptionIdList = ArrayList<Int>()
    var locationOptionNameList = ArrayList<String>()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private lateinit var filterLocationOptionsAdapter: FilterLocationOptionsAdapter

    /**
     * Runs after onCreateView, so the argument lists have already been read when setAdapter
     * asserts them non-null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentLocationOptionBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // These keys must match the ones written in newInstance, or the lists stay null and
        // setAdapter throws.
        arguments?.let { args ->
            optionIdList = args.getIntegerArrayList("optionIdList")
            optionDetailList = args.getStringArrayList("optionDetailList")
        }
        return root
    }

    fun setAdapter() {
        // This throws if the fragment was not built through newInstance. locationOptionIdList and the adapter
        // hold the same list reference.
        locationOptionIdList = optionIdList!!
        locationOptionNameList = optionDetailList!!

        // Row direction with wrapping places options side by side and moves to a new line when a
        // row fills, instead of using a single scrolling column.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        binding.rvLocationDistrictList.layoutManager = layoutManager
        binding.rvLocationDistrictList.itemAnimator = DefaultItemAnimator()

        filterLocationOptionsAdapter =
            FilterLocationOptionsAdapter(
                requireActivity(),
                locationOptionIdList,
                locationOptionNameList,
                requireActivity().layoutInflater
            )
        // Item taps come back to this fragment through onItemLocationOptionListClick.
        filterLocationOptionsAdapter.setClickListener(this)
        binding.rvLocationDistrictList.adapter = filterLocationOptionsAdapter
    }


    companion object {
        /**
         * Passing the lists through arguments lets them be restored when the system recreates the
         * fragment, because a constructor parameter would be lost.
         */
        fun newInstance(
            optionIdList: ArrayList<Int>,
            optionDetailList: ArrayList<String>
        ) =
            LocationOptionFragment().apply {
                arguments = Bundle().apply {
                    putIntegerArrayList("optionIdList", optionIdList)
                    putStringArrayList("optionDetailList", optionDetailList)
                }
            }
    }

    /**
     * Id and name are looked up by the same position. For example, position 2 adds the third id
     * and the third name. A position beyond the end of either list throws.
     */
    override fun onItemLocationOptionListClick(view: View?, position: Int) {
        LoginedInfoModel.addSelectedLocationId(locationOptionIdList.get(position))
        LoginedInfoModel.addSelectedLocationName(locationOptionNameList.get(position))
    }

}
