/*
 * Shows a form for one delivery address and sends it to the server as a new address or as an
 * update. The two address lines and the coordinates arrive as a fragment result, and the user
 * picks a tag: home 2, partner 3, work 4 or other 5. The result listener set in onViewCreated
 * fills the fields, comeFrom and the title, and setListener wires the tag buttons and the submit
 * button, which picks addAddress or updateAddress by comeFrom. Each request runs through
 * RemoteRepository.callMultipleAPI behind a progress dialog. Its reply goes to
 * setAddAddressResponse or setUpdateAddressResponse, which show the server message and, on
 * success, move to the home, list or checkout page, passing data back by fragment result.
 */
package com.zensaren.ui.address

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.zensaren.MainActivity
import com.zensaren.R
import com.zensaren.api.ResponseModel.ResponseAddAddressModel
import com.zensaren.api.ResponseModel.ResponseUpdateAddressModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentAddAddressBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.ui.home.CheckoutFragment
import com.zensaren.ui.home.HomeFragment
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver

/**
 * Acts as its own header provider: the RYBaseHeader and RYHeaderMenuBtn overrides at the end
 * decide which header parts show, and the title comes from addAddressTitle.
 */
class AddAddressFragment : RYBaseFragment(), RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn {

    companion object {
        /**
         * Takes no arguments. All input (address lines, coordinates, comeFrom and any existing
         * address details) arrives later through the fragment result keyed
         * "addAddressFragmentRequestKeyFromSearchAddress".
         */
        fun newInstance(): AddAddressFragment = AddAddressFragment()
    }

    private var _binding: FragmentAddAddressBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. After onDestroyView sets _binding to
     * null, reading this throws, which is why the response handlers check _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Tag code sent to the server: 0 means no tag chosen yet and makes addAddress refuse; the tag
     * listeners set 2 (home), 4 (work), 3 (partner) or 5 (other).
     */
    private var selectedTag = 0
    /**
     * Selects both the submit action and the page shown after success. It stays empty until a
     * search-address result arrives, and the empty value counts as an add that returns to the list
     * page.
     */
    private var comeFrom = ""
    /**
     * Sent with addAddress and replaced by the result's latitude and longitude when one arrives.
     */
    private var addressLatitude = 22.222
    private var addressLongitude = 22.222
    private var addAddressTitle = ""
    /**
     * Id of the address being edited, passed to updateAddress. It is -1 when the result carries no
     * Int "address_id".
     */
    private var addressId : Int? = -1
    /**
     * Tag of an address being edited. Values 2 to 5 preselect the matching tag button; any other
     * value leaves every tag unselected.
     */
    private var typeId : Int ? = -1
    private var floor : String? = ""
    private var company : String? = ""
    private var note : String? = ""
    private var otherTag : String? = ""
    private var isSelected : Int? = -1
    /**
     * Forwarded unchanged to the checkout page after a successful add from checkout.
     */
    private var deliveryMethodInt : Int = -1


    override fun getFragmentType() = Constant.FRAGMENT_TYPE_ADD_ADDRESS_FRAGMENT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddAddressBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    /**
     * The header is set up here before any result arrives, so it first shows an empty title;
     * onResume sets it up again once the title is known.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()

        // The handler runs once the fragment is started, after setListener below has attached the
        // tag listeners. It needs first_line, second_line, latitude, longitude and comeFrom with
        // these exact types, and a missing or mistyped key throws.
        setFragmentResultListener("addAddressFragmentRequestKeyFromSearchAddress") { key, bundle ->
            val firstLine = bundle.get("first_line") as String
            val secondLine = bundle.get("second_line") as String
            addressLatitude = bundle.get("latitude") as Double
            addressLongitude = bundle.get("longitude") as Double
            comeFrom = bundle.get("comeFrom") as String
            // Existing address details are read only for these four sources; any other comeFrom
            // keeps the defaults and only the lines and coordinates change.
            if (comeFrom == "main" ||
                comeFrom == "checkout" ||
                comeFrom == "_edit" ||
                comeFrom == "main_edit") {

                // as? gives null for a missing or non-Int value, which is then turned into -1.
                addressId = bundle.get("address_id") as? Int
                if (addressId == null) {
                    addressId = -1
                }
                typeId = bundle.get("type_id") as? Int
                if (typeId == null) {
                    typeId = -1
                }
                else {
                    // performClick runs the tag listener from setListener, so the same code
                    // restyles the buttons and sets selectedTag; for example, type_id 4 highlights
                    // work and sets selectedTag to 4.
                    when (typeId) {
                        2 -> binding.flHomeButton.performClick()
                        4 -> binding.flWorkButton.performClick()
                        3 -> binding.flPartnerButton.performClick()
                        5 -> binding.flOtherButton.performClick()
                    }
                }

                // Each optional text field is stored as an empty string when absent and copied
                // into its input only when present, so a missing key leaves whatever the input
                // already holds.
                floor = bundle.get("floor") as? String
                if (floor == null) {
                    floor = ""
                }
                else {
                    binding.etFloorAndUnit.setText(floor.toString())
                }

                company = bundle.get("company") as? String
                if (company == null) {
                    company = ""
                }
                else {
                    binding.etCompany.setText(company.toString())
                }

                note = bundle.get("note") as? String
                if (note == null) {
                   note = ""
                }
                else {
                    binding.etRemark.setText(note.toString())
                }

                otherTag = bundle.get("other_tag") as? String
                if (otherTag == null) {
                    otherTag = ""
                }
                else {
                    binding.etOtherTag.setText(otherTag.toString())
                }

                isSelected = bundle.get("is_selected") as? Int
                // For these four sources "deliveryMethodInt" must be present as an Int, otherwise
                // this line throws.
                deliveryMethodInt = (bundle.get("deliveryMethodInt") as? Int)!!

            }

            // Only the two edit sources get the edit title and hide tvEdit; every other source,
            // including an unknown one, gets the add title.
            if (comeFrom == "checkout") {
                addAddressTitle = getString(R.string.all_list_address_add_address_title)
            }
            else if (comeFrom == "main") {
                addAddressTitle = getString(R.string.all_list_address_add_address_title)
            }
            else if (comeFrom == "main_edit" || comeFrom == "_edit") {
                addAddressTitle = getString(R.string.add_address_page_edit_address)
                binding.tvEdit.visibility = View.GONE
            }
            else {
                addAddressTitle = getString(R.string.all_list_address_add_address_title)
            }

            binding.tvAddressFirstLine.text = firstLine
            binding.tvAddressSecondLine.text = secondLine
        }

        setListener()
    }

    /**
     * Fragment results arrive when the fragment starts, before it resumes, so setting up the
     * header again here shows the addAddressTitle chosen by the result handler.
     */
    override fun onResume() {
        super.onResume()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    /**
     * The four tag listeners are mirror images. Each gives its own button the selected image and
     * padding (0, 6, 0, 12), resets the other three to the plain image with zero padding, and
     * swaps the icons and text colours (white selected, black otherwise).
     */
    private fun setListener() {

        binding.flHomeButton.setOnClickListener {
            binding.ivBtnHome.setImageResource(R.drawable.btn_add_address_tag_selected)
            binding.ivBtnHome.setPadding(0, 6, 0, 12)

            binding.ivBtnWork.setImageResource(R.drawable.btn_add_address_tag)
            binding.ivBtnWork.setPadding(0, 0, 0, 0)

            binding.ivBtnPartner.setImageResource(R.drawable.btn_add_address_tag)
            binding.ivBtnPartner.setPadding(0, 0, 0, 0)

            binding.ivBtnOther.setImageResource(R.drawable.btn_add_address_tag)
            binding.ivBtnOther.setPadding(0, 0, 0, 0)
            // The free-text tag input is visible only while the other tag (5) is selected, and
            // every other tag hides it again.
            binding.etOtherTag.visibility = View.GONE

            binding.ivTagHome.setImageResource(R.drawable.icon_add_address_tag_home_logo_selected)
            binding.tvTagHome.setTextColor(Color.parseColor("#FFFFFF"))
            selectedTag = 2

            binding.ivTagWork.setImageResource(R.drawable.icon_add_address_tag_work_logo_unselected)
            binding.tvTagWork.setTextColor(Color.parseColor("#000000"))

            binding.ivTagPartner.setImageResource(R.drawable.icon_add_address_tag_partner_logo_unselected)
            binding.tvTagPartner.setTextColor(Color.parseColor("#000000"))

            binding.ivTagOther.setImageResource(R.drawable.icon_add_address_tag_other_logo_unselected)
            binding.tvTagOther.setTextColor(Color.parseColor("#000000"))
        }

        binding.flWorkButton.setOnClickListener {
            binding.ivBtnHome.setImageResource(R.drawable.btn_add_address_tag)
            binding.ivBtnHome.setPadding(0, 0, 0, 0)

            binding.ivBtnWork.setImageResource(R.drawable.btn_add_address_tag_selected)
            binding.ivBtnWork.setPadding(0, 6, 0, 12)

            binding.ivBtnPartner.setImageResource(R.drawable.btn_add_address_tag)
            binding.ivBtnPartner.setPadding(0, 0, 0, 0)

            binding.ivBtnOther.setImageResource(R.drawable.btn_add_address_tag)
            binding.ivBtnOther.setPadding(0, 0, 0, 0)
            binding.etOtherTag.visibility = View.GONE

            binding.ivTagWork.setImageResource(R.drawable.icon_add_address_tag_work_logo_selected)
            binding.tvTagWork.setTextColor(Color.parseColor("#FFFFFF"))
            selectedTag = 4

            binding.ivTagHome.setImageResource(R.drawable.icon_add_address_tag_home_logo_unselected)
            binding.tvTagHome.setTextColor(Color.parseColor("#000000"))

            binding.ivTagPartner.setImageResource(R.drawable.icon_add_address_tag_partner_logo_unselected)
            binding.tvTagPartner.setTextColor(Color.parseColor("#000000"))

            binding.ivTagOther.setImageResource(R.drawable.icon_add_address_tag_other_logo_unselected)
            binding.tvTagOther.setTextColor(Color.parseColor("#000000"))
        }

        binding.flPartnerButton.setOnClickListener {
            binding.ivBtnHome.setImageResource(R.drawable.btn_add_address_tag)
            binding.ivBtnHome.setPadding(0, 0, 0, 0)

            binding.ivBtnWork.setImageResource(R.drawable.btn_add_address_tag)
            binding.ivBtnWork.setPadding(0, 0, 0, 0)

            binding.ivBtnPartner.setImageResource(R.drawable.btn_add_address_tag_selected)
            binding.ivBtnPartner.setPadding(0, 6, 0, 12)

            binding.ivBtnOther.setImageResource(R.drawable.btn_add_address_tag)
            binding.ivBtnOther.setPadding(0, 0, 0, 0)
            binding.etOtherTag.visibility = View.GONE

            binding.ivTagPartner.setImageResource(R.drawable.icon_add_address_tag_partner_logo_selected)
            binding.tvTagPartner.setTextColor(Color.parseColor("#FFFFFF"))
            selectedTag = 3

            binding.ivTagWork.setImageResource(R.drawable.icon_add_address_tag_work_logo_unselected)
            binding.tvTagWork.setTextColor(Color.parseColor("#000000"))

            binding.ivTagHome.setImageResource(R.drawable.icon_add_address_tag_home_logo_unselected)
            binding.tvTagHome.setTextColor(Color.parseColor("#000000"))

            binding.ivTagOther.setImageResource(R.drawable.icon_add_address_tag_other_logo_unselected)
            binding.tvTagOther.setTextColor(Color.parseColor("#000000"))
        }

        binding.flOtherButton.setOnClickListener {
            binding.ivBtnHome.setImageResource(R.drawable.btn_add_address_tag)
            binding.ivBtnHome.setPadding(0, 0, 0, 0)

            binding.ivBtnWork.setImageResource(R.drawable.btn_add_address_tag)
            binding.ivBtnWork.setPadding(0, 0, 0, 0)

            binding.ivBtnPartner.setImageResource(R.drawable.btn_add_address_tag)
            binding.ivBtnPartner.setPadding(0, 0, 0, 0)

            binding.ivBtnOther.setImageResource(R.drawable.btn_add_address_tag_selected)
            binding.ivBtnOther.setPadding(0, 6, 0, 12)
            // Only this tag shows etOtherTag, whose text is sent as the custom tag name.
            binding.etOtherTag.visibility = View.VISIBLE

            binding.ivTagOther.setImageResource(R.drawable.icon_add_address_tag_other_logo_selected)
            binding.tvTagOther.setTextColor(Color.parseColor("#FFFFFF"))
            selectedTag = 5

            binding.ivTagWork.setImageResource(R.drawable.icon_add_address_tag_work_logo_unselected)
            binding.tvTagWork.setTextColor(Color.parseColor("#000000"))

            binding.ivTagPartner.setImageResource(R.drawable.icon_add_address_tag_partner_logo_unselected)
            binding.tvTagPartner.setTextColor(Color.parseColor("#000000"))

            binding.ivTagHome.setImageResource(R.drawable.icon_add_address_tag_home_logo_unselected)
            binding.tvTagHome.setTextColor(Color.parseColor("#000000"))
        }
        // Uses comeFrom as it is when setListener runs from onViewCreated; the result handler
        // hides tvEdit on its own for the edit sources.
        if (comeFrom == "main" || comeFrom == "checkout" ||
            comeFrom == "_edit" || comeFrom == "main_edit") {
            binding.tvEdit.visibility = View.GONE
        }
        else {
            binding.tvEdit.setOnClickListener {
                (activity as MainActivity).onBackPressed("dummy")
            }
        }

        // The comeFrom check runs at click time, so it sees the value set by the latest result.
        // For example, "main_edit" updates, while "checkout", "main", "" or "AddAddressDialog"
        // add.
        binding.btnAddAddress.setOnClickListener {

            if (comeFrom == "checkout") {
                addAddress()
            }
            else if (comeFrom == "main") {
                addAddress()
            }
            else if (comeFrom == "main_edit" || comeFrom == "_edit") {
                updateAddress()
            }
            else {
                if (comeFrom == "main" || comeFrom == "checkout") {
                    updateAddress()
                }
                else {
                    addAddress()
                }
            }
        }
    }

    /**
     * Stops with a mandatory-field dialog when no tag is chosen. Otherwise it posts the displayed
     * lines, the inputs, the stored coordinates and comeFromFlag, and hands the single reply to
     * setAddAddressResponse.
     */
    private fun addAddress() {
        if (selectedTag == 0) {
            val message = getString(R.string.common_please_fill_in_mandatory)
            CustomAlertDialog.createSimpleDialog(message, (activity as Activity))
        }
        else {
            // showing progress bar dialog
            var progressBarDialog = context?.let { ProgressBarDialog().showDialog(it) }

            // 1 when coming from the add address dialog, the logged-in landing page or checkout, otherwise 0
            var comeFromFlag = 0
            // For example, comeFrom "checkout" sends 1, while "main" or "" sends 0.
            if (comeFrom == "AddAddressDialog" ||
                comeFrom == "landing_to_home_logined" ||
                comeFrom == "checkout") {
                comeFromFlag = 1
            }
            Log.d("TTTTAGGGGMMMM1", "" + comeFromFlag)

            val repository = RemoteRepository(APIHelper)

            val addressRepository = RemoteRepository(APIHelper)
            val addAddressObservable = addressRepository.addAddress(
                selectedTag,
                binding.tvAddressFirstLine.text.toString(),
                binding.tvAddressSecondLine.text.toString(),
                binding.etFloorAndUnit.text.toString(),
                binding.etCompany.text.toString(),
                binding.etRemark.text.toString(),
                binding.etOtherTag.text.toString(),
                addressLatitude,
                addressLongitude,
                comeFromFlag
            )

            // callMultipleAPI takes an array of observables; with one entry, the reply list holds
            // just that call's result at index 0.
            repository.callMultipleAPI(
                arrayOf(addAddressObservable),
                RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                    override fun onNext(t: List<List<Any>>) {
                        // Json string >> model
                        setAddAddressResponse(RetrofitUtils.gson?.fromJson(RetrofitUtils.gson?.toJson(t[0]),
                            ResponseAddAddressModel::class.java)!!)
                        progressBarDialog?.dismiss()
                    }
                    // A failed request only closes the progress dialog, and the form stays as it
                    // was.
                    override fun onError(e: Throwable) {
                        progressBarDialog?.dismiss()
                    }
                }, true)
            )
        }

    }

    /**
     * Sends addressId and the current field texts without the tag or coordinates, then hands the
     * single reply to setUpdateAddressResponse. Unlike addAddress, it does not check selectedTag
     * first.
     */
    private fun updateAddress() {
        // showing progress bar dialog
        var progressBarDialog = context?.let { ProgressBarDialog().showDialog(it) }

        // 1 when coming from the add address dialog or checkout, otherwise 0
        var comeFromFlag = 0
        // Unlike addAddress, "landing_to_home_logined" is not in this list; "checkout" still sends
        // 1 and every edit source sends 0.
        if (comeFrom == "AddAddressDialog" ||
            comeFrom == "checkout") {
            comeFromFlag = 1
        }
        Log.d("TTTTAGGGGMMMM2", "" + comeFromFlag)



        val repository = RemoteRepository(APIHelper)

        val addressRepository = RemoteRepository(APIHelper)
        val updateAddressObservable = addressRepository.updateAddress(
            addressId!!,
            binding.tvAddressFirstLine.text.toString(),
            binding.tvAddressSecondLine.text.toString(),
            binding.etFloorAndUnit.text.toString(),
            binding.etCompany.text.toString(),
            binding.etRemark.text.toString(),
            binding.etOtherTag.text.toString(),
            comeFromFlag
        )

        repository.callMultipleAPI(
            arrayOf(updateAddressObservable),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    // Json string >> model
                    setUpdateAddressResponse(RetrofitUtils.gson?.fromJson(RetrofitUtils.gson?.toJson(t[0]),
                        ResponseUpdateAddressModel::class.java)!!)
                    progressBarDialog?.dismiss()
                }
                override fun onError(e: Throwable) {
                    progressBarDialog?.dismiss()
                }
            }, true)
        )
    }

    /**
     * success counts as true only when it reads "true", ignoring case. In both outcomes the server
     * message is shown in a dialog. An answer that comes after the page is left (its view gone) is
     * dropped.
     */
    fun setAddAddressResponse(responseAddAddressModel: ResponseAddAddressModel) {
        if (_binding == null) return
        if (responseAddAddressModel.success.toBoolean()) {
            val message = responseAddAddressModel.message.toString()
            CustomAlertDialog.createSimpleDialog(message, (activity as Activity))

            // Both home-bound sources also store the returned full_address in
            // LoginedInfoModel.address, and a missing data or full_address throws at the !!.
            if (comeFrom == "landing_to_home_logined") {
                switchToDetailPage(HomeFragment())
                LoginedInfoModel.address = responseAddAddressModel.data?.full_address!!
            }
            else if (comeFrom == "AddAddressDialog") {
                // go to the home page
                switchToDetailPage(HomeFragment())
                // bring the home address back to the home page
                LoginedInfoModel.address = responseAddAddressModel?.data?.full_address!!
            }
            else if (comeFrom == "AddListAddressFragment"
                || comeFrom == "main" || comeFrom == "_edit"
                || comeFrom == "main_edit" || comeFrom == "") {
                // The result is set before switching, so AllListAddressFragment can read comeFrom
                // once it registers its listener.
                setFragmentResult("allListAddressFragmentRequestKey", bundleOf(
                    "comeFrom" to comeFrom))
                // Jump to the list page
                switchToDetailPage(AllListAddressFragment())


            }
            // come from checkout page(select address)
            else if (comeFrom == "checkout") {
                // bring the data back to the checkoutFragment
                val address = responseAddAddressModel.data?.full_address!!
                // These locals hide the fragment fields of the same names and come from the server
                // reply. Going through Double lets an id such as 12.0 become 12.
                val addressId = responseAddAddressModel.data?.id?.toDouble()?.toInt()
                val addressLatitude = responseAddAddressModel.data?.latitude?.toDouble()
                val addressLongitude = responseAddAddressModel.data?.longitude?.toDouble()
                // The checkout page gets the new address name, id, coordinates and the delivery
                // method it sent earlier.
                setFragmentResult("checkoutFragmentRequestKeyFromAllListAddress", bundleOf(
                    "addressName" to address,
                    "addressId" to addressId,
                    "deliveryMethodInt" to deliveryMethodInt,
                    "addressLatitude" to addressLatitude,
                    "addressLongitude" to addressLongitude
                    ))

                // Jump to the checkout page
                switchToDetailPage(CheckoutFragment())
            }
        }
        else {
            val message = responseAddAddressModel.message.toString()
            CustomAlertDialog.createSimpleDialog(message, (activity as Activity))
        }
    }

    /**
     * On success from "main", "checkout", "_edit" or "main_edit", it sends comeFrom back to the
     * list page and opens it. Any other source only sees the message, and a failure shows the
     * server message alone.
     */
    fun setUpdateAddressResponse(responseUpdateAddressModel: ResponseUpdateAddressModel) {
        // Drops a reply that arrives after the view is gone, the same as setAddAddressResponse.
        if (_binding == null) return
        if (responseUpdateAddressModel.success.toBoolean()) {
            val message = responseUpdateAddressModel.message.toString()
            CustomAlertDialog.createSimpleDialog(message, (activity as Activity))

            if (comeFrom == "main" || comeFrom == "checkout" ||
                comeFrom == "_edit" || comeFrom == "main_edit") {

                setFragmentResult("allListAddressFragmentRequestKey", bundleOf("comeFrom" to comeFrom))
                switchToDetailPage(AllListAddressFragment())
            }
        }
        else {
            val message = responseUpdateAddressModel.message.toString()
            CustomAlertDialog.createSimpleDialog(message, (activity as Activity))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets late network replies detect the missing view through the
        // _binding null checks.
        _binding = null
    }

    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun isShowLeftBtn(): Boolean {
        return true
    }

    /**
     * The left header button uses the previous-arrow icon, and isSetBackBtn returning false leaves
     * back handling to the base fragment's own setup.
     */
    override fun setLeftBtnImage(): Int? {
        return R.drawable.icon_previous
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    override fun setHeaderTitle(): String? {
        // Empty until the result handler sets it, which is why the header is set up again in
        // onResume.
        return addAddressTitle
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    /**
     * Returns a listener that does nothing; the centre drop-down frame is hidden anyway.
     */
    override fun isShowCenterMainDownImage(): View.OnClickListener? {
        return View.OnClickListener {

        }
    }

    override fun isShowMenuBtn(): Boolean {
        return false
    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun setRightBtnImage(): Int? {
        return null
    }

    /**
     * The right button is hidden, so this empty listener never has an effect here.
     */
    override fun setRightBtnOnClick(): View.OnClickListener? {
        return View.OnClickListener {

        }
    }

    override fun setRightTextViewTitle(): View.OnClickListener? {
        return View.OnClickListener {

        }
    }


}
