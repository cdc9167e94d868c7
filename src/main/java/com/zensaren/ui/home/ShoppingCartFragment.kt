/*
 * Shows the user's shopping cart. It lets them change quantities, pick one of two delivery methods
 * and go on to checkout. Each server call goes through RemoteRepository.callMultipleAPI with a
 * one-element array, and onNext turns the first result into a typed model through a Gson round
 * trip before a matching set...Response method handles it. getCartList feeds setGetCartResponse,
 * which fills eight parallel lists through setAdapter. A quantity update response and a successful
 * removal both lead to a fresh cart fetch, so the list is rebuilt from the server's data rather
 * than edited in place.
 */
package com.zensaren.ui.home

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.zensaren.R
import com.zensaren.adapter.ShoppingCartItemAdapter
import com.zensaren.api.ResponseModel.ResponseDeleteCartModel
import com.zensaren.api.ResponseModel.ResponseDeleteMultipleModel
import com.zensaren.api.ResponseModel.ResponseGetCartListModel
import com.zensaren.api.ResponseModel.ResponseGetShoppingCartListModel
import com.zensaren.api.ResponseModel.ResponseUpdateShoppingCartQuantityModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentShoppingCartBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver

/**
 * Serves as its own adapter click listener and as the header settings provider. It is handed to
 * the base class through setRYBaseHeader and setRYHeaderMenuBtn.
 */
class ShoppingCartFragment : RYBaseFragment(), ShoppingCartItemAdapter.ItemClickListener,
    RYBaseFragment.RYBaseHeader, RYBaseFragment.RYHeaderMenuBtn {

    companion object {
        /**
         * Takes no arguments; the screen's inputs come in later through the fragment result
         * listeners registered in onCreateView.
         */
        fun newInstance() = ShoppingCartFragment()
    }

    private lateinit var shoppingCartItemAdapter: ShoppingCartItemAdapter
    /**
     * These eight lists run in parallel: index i of each holds one field of the i-th cart set.
     * setAdapter clears and refills them together, so their sizes match. The adapter is built on
     * these same lists, and the click handlers index cartItemId with the adapter's row position.
     */
    var cartItemId = arrayListOf<String>()
    var mainTitle = arrayListOf<String>()
    var qty = arrayListOf<String>()
    var change = arrayListOf<String>()
    var subTitle = arrayListOf<String>()
    var price = arrayListOf<String>()
    var imageURL = arrayListOf<String>()
    var subRemark = arrayListOf<String>()
    /**
     * Progress dialog of the current request, or null when there was no context. Each request
     * replaces it, and callbacks dismiss whatever it holds when they run.
     */
    private var alertDialog: AlertDialog? = null
    private var _binding: FragmentShoppingCartBinding? = null
    /**
     * Non-null only from onCreateView until onDestroyView; the getter throws when it is null.
     */
    private val binding get() = _binding!!
    /**
     * Holds the data part of the last successful cart response. It is set only in
     * setGetCartResponse and read by setAdapter, which runs just after it is set.
     */
    private lateinit var mResponseGetCartListModel: ResponseGetCartListModel
    /**
     * Recomputed from scratch on each pass over the cart sets: true when at least one set reports
     * menu_available false.
     */
    private var somethingNotAvailable: Boolean = false

    /**
     * -1 means no method is chosen yet and blocks checkout; 1 and 2 match option one and option
     * two. It lives on the fragment, so a choice survives cart reloads while the instance exists.
     */
    private var deliveryMethod = -1
    /**
     * Set from the checkout result. When it is true at view creation, the screen goes to
     * HomeFragment instead of loading the cart; the fragment instance outlives its view, so a
     * value set earlier is still seen then.
     */
    private var showAlertMsg = false

    /**
     * Set from the result under shoppingCartFragmentRequestKeyFromAny; the header methods below
     * read it to decide which buttons show.
     */
    private var showMenuBtn = false

    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_SHOPPING_CART_FRAGMENT
    }

    /**
     * Re-registers this fragment as header provider and rebuilds the header on each resume, so
     * returning to the screen shows its own title and buttons.
     */
    override fun onResume() {
        super.onResume()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShoppingCartBinding.inflate(inflater, container, false)
        val view = binding.root

        // The listener changes a flag the header methods read, then rebuilds the header so it
        // reflects the new value. The non-null cast requires the sender to put a Boolean under
        // this key.
        setFragmentResultListener("shoppingCartFromCheckoutRequestKey") { _, bundle ->
            showAlertMsg = bundle.get("no_show_message") as Boolean

            setRYBaseHeader(this)
            setRYHeaderMenuBtn(this)
            initRyBaseHeader()
        }
        // Same pattern for the menu button flag; the Boolean under showMenuBtn is required here
        // too.
        setFragmentResultListener("shoppingCartFragmentRequestKeyFromAny") { _, bundle ->
            showMenuBtn = bundle.get("showMenuBtn") as Boolean

            setRYBaseHeader(this)
            setRYHeaderMenuBtn(this)
            initRyBaseHeader()
        }

        // Listeners are attached before any data is loaded, and setListener also sets the starting
        // visibility of the totals area.
        setListener()

        // Three outcomes. When the token check matches, the empty-cart layout is shown and nothing
        // is requested. With showAlertMsg set, the screen goes to HomeFragment. Otherwise the cart
        // is fetched, and setGetCartResponse decides the layout.
        if (LoginedInfoModel.bearerToken == "") {
            binding.btnCheckOut.visibility = View.INVISIBLE
            binding.llLine.visibility = View.INVISIBLE
            binding.tvNoItem.visibility = View.VISIBLE
            binding.tvNoItem.text = getString(R.string.shopping_cart_no_item)

            binding.llTotal.visibility = View.GONE
            binding.tvRestaurantName.visibility = View.GONE
            binding.viewLine.visibility = View.GONE
            binding.llDeliveryMethod.visibility = View.GONE
            binding.viewLineTwo.visibility = View.GONE
            binding.llDeliveryMethodSelect.visibility = View.GONE
            binding.viewLineThree.visibility = View.GONE
            binding.viewLineThreeG.visibility = View.GONE

            binding.viewBottomLine.visibility = View.GONE
        } else if (showAlertMsg) {
            switchToDetailPage(HomeFragment())
        } else {
            getCartList()
        }

        return view
    }

    /**
     * Repeats the start-up branch of onCreateView so the cart can be reloaded after the view
     * exists. It touches binding, so it must only run while the view is alive.
     */
    fun getCartListInfix(dummy: String) {
        if (LoginedInfoModel.bearerToken == "") {
            binding.btnCheckOut.visibility = View.INVISIBLE
            binding.llLine.visibility = View.INVISIBLE
            binding.tvNoItem.visibility = View.VISIBLE
            binding.tvNoItem.text = getString(R.string.shopping_cart_no_item)

            binding.llTotal.visibility = View.GONE
            binding.tvRestaurantName.visibility = View.GONE
            binding.viewLine.visibility = View.GONE
            binding.llDeliveryMethod.visibility = View.GONE
            binding.viewLineTwo.visibility = View.GONE
            binding.llDeliveryMethodSelect.visibility = View.GONE
            binding.viewLineThree.visibility = View.GONE
            binding.viewLineThreeG.visibility = View.GONE

            binding.viewBottomLine.visibility = View.GONE
        } else if (showAlertMsg) {
            switchToDetailPage(HomeFragment())
        } else {
            getCartList()
        }
    }

    /**
     * Header setup runs here as well as in onResume. The penalty ticket and coupon choices in
     * LoginedInfoModel are reset, so each new cart view starts with none selected.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()

        LoginedInfoModel.isUsingPenaltyTicket = 0
        LoginedInfoModel.setUseCouponIdInt(-1)
        LoginedInfoModel.setFirstUseCouponBool(false)
    }

    @Suppress("UNCHECKED_CAST")
    private fun getCartList() {
        // With no context there is no dialog, which is why every callback checks alertDialog for
        // null before dismissing. A dialog still up from an earlier reload goes before a new one
        // takes its place.
        alertDialog?.dismiss()
        alertDialog = this.context?.let { ProgressBarDialog().showDialog(it) }
        // The array holds one call, so t[0] in onNext is the cart result. It is turned back into
        // JSON and parsed into ResponseGetShoppingCartListModel, and the double-bang makes a
        // failed parse throw rather than pass null on.
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(RemoteRepository(APIHelper).getCart()),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    setGetCartResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(
                                t[0]
                            ), ResponseGetShoppingCartListModel::class.java
                        )!!
                    )

                    // The dialog is dismissed only after the response has been handled, so it
                    // stays up while the layout is rebuilt.
                    if (alertDialog != null) {
                        alertDialog!!.dismiss()
                    }
                }

                // On error only the dialog goes away; the screen keeps whatever it showed before.
                override fun onError(e: Throwable) {
                    if (alertDialog != null) {
                        alertDialog!!.dismiss()
                    }
                }

            }, true)
        )
    }

    /**
     * Fetches the cart again after unavailable items were removed on the way to checkout, and
     * hands the result to setGetCartListHaveItemOrNotThenCheckout.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getCartListHaveItemOrNotThenCheckout() {
        alertDialog = this.context?.let { ProgressBarDialog().showDialog(it) }
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(RemoteRepository(APIHelper).getCart()),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    setGetCartListHaveItemOrNotThenCheckout(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(
                                t[0]
                            ), ResponseGetShoppingCartListModel::class.java
                        )!!
                    )

                    if (alertDialog != null) {
                        alertDialog!!.dismiss()
                    }
                }

                override fun onError(e: Throwable) {
                    if (alertDialog != null) {
                        alertDialog!!.dismiss()
                    }
                }

            }, true)
        )
    }

    /**
     * Checkout gate used after a removal. It rescans the sets; if any is still unavailable it asks
     * again to remove them, and if all are available it opens checkout. A failed response shows
     * the server's message, whereas setGetCartThenCheckoutResponse reloads the list in that case.
     */
    fun setGetCartListHaveItemOrNotThenCheckout(response: ResponseGetShoppingCartListModel) {
        if (response.success?.toBoolean()!!) {
            somethingNotAvailable = false
            // Collects the ids of unavailable sets. For example, sets a1 (available), b2 and c3
            // (both unavailable) give the list b2, c3.
            val cartItemIdTemp = java.util.ArrayList<String>()
            for (sets in response.data?.sets!!) {
                if (!sets.menu_available!!) {
                    somethingNotAvailable = true
                    cartItemIdTemp.add(sets.cart_item_id!!)
                }
            }

            if (somethingNotAvailable) {
                // Builds a JSON array of quoted ids by hand: b2 and c3 become ["b2","c3"], and a
                // single id x becomes ["x"]. The first flag puts a comma before every id except
                // the first.
                var cartItemIdJsonList = "["
                var first = true
                for (itemId in cartItemIdTemp) {
                    if (!first) {
                        cartItemIdJsonList += ","
                    } else
                        first = false
                    cartItemIdJsonList = cartItemIdJsonList + "\"" + itemId + "\""
                }
                cartItemIdJsonList += "]"
                // The dialog cannot be cancelled from outside, so the user must pick. The positive
                // button removes the listed items with goCheckout true, which comes back here
                // through setCallDeleteMultipleResponse. The negative button only closes the
                // dialog, and checkout does not go ahead.
                AlertDialog.Builder(activity!!)
                    .setMessage(getString(R.string.shoppingcart_some_item_not_available))
                    .setNegativeButton(getString(R.string.shoppingcart_some_item_not_available_no), null)
                    .setPositiveButton(
                        getString(R.string.shoppingcart_some_item_not_available_yes)
                    ) { _, _ ->
                        callDeleteMultiple(cartItemIdJsonList, true)
                    }
                    .setCancelable(false).show()
            } else {
                // The result is posted before CheckoutFragment is added. The fragment result API
                // keeps it under the key until a listener for that key is registered and started,
                // so the new page can still receive the delivery method.
                setFragmentResult("checkoutFragmentRequestKeyFromShoppingCart",
                    bundleOf("deliveryMethodType" to deliveryMethod))

                LoginedInfoModel.updateSelectedDeliveryMethodId(deliveryMethod)

                switchToAddDetailPage(CheckoutFragment())
            }
        } else {
            CustomAlertDialog.createSimpleDialog(response.message.toString(), activity!!)
        }
    }

    /**
     * Run from the checkout button once a delivery method is set. It reads the latest cart, so
     * availability is checked against the server rather than against the list on screen.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getCartListThenCheckout() {
        alertDialog = this.context?.let { ProgressBarDialog().showDialog(it) }
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(RemoteRepository(APIHelper).getCart()),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    setGetCartThenCheckoutResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(
                                t[0]
                            ), ResponseGetShoppingCartListModel::class.java
                        )!!
                    )

                    if (alertDialog != null) {
                        alertDialog!!.dismiss()
                    }
                }

                override fun onError(e: Throwable) {
                    if (alertDialog != null) {
                        alertDialog!!.dismiss()
                    }
                }

            }, true)
        )
    }

    /**
     * Same scan and dialog as setGetCartListHaveItemOrNotThenCheckout. The only difference is the
     * failure branch, which reloads the cart list instead of showing the message.
     */
    fun setGetCartThenCheckoutResponse(response: ResponseGetShoppingCartListModel) {
        if (response.success?.toBoolean()!!) {
            val cartItemIdTemp = java.util.ArrayList<String>()

            somethingNotAvailable = false
            for (sets in response.data?.sets!!) {
                if (!sets.menu_available!!) {
                    somethingNotAvailable = true
                    cartItemIdTemp.add(sets.cart_item_id!!)
                }
            }

            if (somethingNotAvailable) {
                var cartItemIdJsonList = "["
                var first = true
                for (itemId in cartItemIdTemp) {
                    if (!first)
                        cartItemIdJsonList += ","
                    else
                        first = false
                    cartItemIdJsonList = cartItemIdJsonList + "\"" + itemId + "\""
                }
                cartItemIdJsonList += "]"
                AlertDialog.Builder(activity!!)
                    .setMessage(getString(R.string.shoppingcart_some_item_not_available))
                    .setNegativeButton(getString(R.string.shoppingcart_some_item_not_available_no), null)
                    .setPositiveButton(
                        getString(R.string.shoppingcart_some_item_not_available_yes)
                    ) { _, _ ->
                        callDeleteMultiple(cartItemIdJsonList, true)
                    }
                    .setCancelable(false).show()
            } else {
                setFragmentResult("checkoutFragmentRequestKeyFromShoppingCart",
                    bundleOf("deliveryMethodType" to deliveryMethod))

                LoginedInfoModel.updateSelectedDeliveryMethodId(deliveryMethod)

                switchToAddDetailPage(CheckoutFragment())
            }
        } else {
            getCartList()
        }
    }

    /**
     * Chooses between the empty layout and the filled one. On success with no sets (null or size
     * 0), the lists are cleared and an empty adapter is set. With sets, the delivery options are
     * adjusted and setAdapter fills the list. On failure, status 3 offers to delete the whole
     * cart, and any other status shows the server message.
     */
    fun setGetCartResponse(response: ResponseGetShoppingCartListModel) {
        if (response.success.toBoolean()) {
            // On success data is required, and its sets then choose the layout.
            mResponseGetCartListModel = response.data!!
            if (mResponseGetCartListModel.sets == null || mResponseGetCartListModel.sets.size == 0) {
                binding.btnCheckOut.visibility = View.INVISIBLE
                binding.llLine.visibility = View.INVISIBLE
                binding.tvNoItem.visibility = View.VISIBLE
                binding.tvNoItem.text = getString(R.string.shopping_cart_no_item)

                binding.llTotal.visibility = View.GONE
                binding.tvRestaurantName.visibility = View.GONE
                binding.viewLine.visibility = View.GONE
                binding.llDeliveryMethod.visibility = View.GONE
                binding.viewLineTwo.visibility = View.GONE
                binding.llDeliveryMethodSelect.visibility = View.GONE
                binding.viewLineThree.visibility = View.GONE
                binding.viewLineThreeG.visibility = View.GONE

                binding.viewBottomLine.visibility = View.GONE

                cartItemId.clear()
                mainTitle.clear()
                qty.clear()
                change.clear()
                subTitle.clear()
                price.clear()
                imageURL.clear()
                subRemark.clear()

                // Assigning the adapter here keeps the lateinit property initialised on the empty
                // path too, and the list shows its (empty) rows.
                shoppingCartItemAdapter = ShoppingCartItemAdapter(
                    this.activity,
                    cartItemId,
                    mainTitle,
                    qty,
                    change,
                    subTitle,
                    price,
                    imageURL,
                    subRemark
                )
                binding.rvShoppingCart.adapter = shoppingCartItemAdapter
            } else {
                // Over the walker limit, option one is forced (deliveryMethod 1) and option two is
                // hidden. Option two is made visible only in the else branch.
                if (response.data?.over_select_walker_limit!!) {
                    LoginedInfoModel.setOverSelectWalkerLimit(true)
                    binding.llDeliveryMethodOptionTwo.visibility = View.GONE
                    binding.viewDeliveryMethodSeparateLine.visibility = View.GONE
                    binding.ivDeliveryMethodOptionOne.setImageResource(R.drawable.icon_delivery_method_rider_selected)
                    binding.ivDeliveryMethodOptionTwo.setImageResource(R.drawable.icon_delivery_method_walker_unselect)
                    binding.tvDeliveryMethodOptionOne.setTextColor(Color.parseColor("#000000"))
                    binding.tvDeliveryMethodOptionTwo.setTextColor(Color.parseColor("#858585"))
                    deliveryMethod = 1
                } else {
                    // Below the limit both options are shown, but the icons and deliveryMethod are
                    // not reset. An earlier choice, or -1 when there is none, stays in effect.
                    LoginedInfoModel.setOverSelectWalkerLimit(false)
                    binding.llDeliveryMethodOptionTwo.visibility = View.VISIBLE
                    binding.viewDeliveryMethodSeparateLine.visibility = View.VISIBLE
                }

                // These are the views the empty path hides, turned back on now that there are
                // items.
                binding.btnCheckOut.visibility = View.VISIBLE
                binding.llLine.visibility = View.VISIBLE
                binding.tvNoItem.visibility = View.GONE
                binding.llTotal.visibility = View.VISIBLE
                binding.tvTotal.text = getString(R.string.shopping_cart_total)
                binding.tvTotalG.text = getString(R.string.shopping_cart_total)

                setAdapter()

                // The restaurant name is set after setAdapter, which may already have opened the
                // unavailable-items dialog.
                binding.tvRestaurantName.text = response.data?.restaurant_name
            }
        } else {
            // Status 3 is the only failure case that offers an action: OK deletes the whole cart
            // through callDeleteCart, and Cancel leaves it as it is. The dialog text is the
            // response's debug_msg, not its message.
            if (response.data?.status != null && response.data?.status == 3) {
                AlertDialog.Builder(activity!!)
                    .setMessage(response.debug_msg)
                    .setPositiveButton(getString(R.string.common_ok)
                    ) { _, _ ->
                        callDeleteCart()
                    }
                    .setNegativeButton(getString(R.string.common_cancel), null)
                    .setCancelable(false).show()
            } else {
                CustomAlertDialog.createSimpleDialog(response.message.toString(), activity!!)
            }
        }
    }

    /**
     * Removes the whole cart and, on success, goes to HomeFragment. When the token check matches,
     * it returns early without a request or dialog.
     */
    fun callDeleteCart() {
        if (LoginedInfoModel.bearerToken == "")
            return

        alertDialog = this.context?.let { ProgressBarDialog().showDialog(it) }
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(RemoteRepository(APIHelper).deleteCart()),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    setDeleteCartResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(
                                t[0]
                            ), ResponseDeleteCartModel::class.java
                        )!!
                    )

                    if (alertDialog != null) {
                        alertDialog!!.dismiss()
                    }
                }

                override fun onError(e: Throwable) {
                    if (alertDialog != null) {
                        alertDialog!!.dismiss()
                    }
                }

            }, true)
        )
    }

    fun setDeleteCartResponse(response: ResponseDeleteCartModel) {
        if (response.success.toBoolean()) {
            switchToDetailPage(HomeFragment())
        } else {
            CustomAlertDialog.createSimpleDialog(response.message.toString(), activity!!)
        }
    }

    /**
     * Sends the new quantity for one cart item with no progress dialog. The string must parse as
     * an Int, or toInt throws before any request is made; the response handler then reloads the
     * cart, which does show a dialog.
     */
    fun callUpdateShoppingCartQuantity(cartItemId: String, qty: String) {
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(
                RemoteRepository(APIHelper).updateShoppingCartQuantity(cartItemId, qty.toInt())
            ),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    setUpdateShoppingCartQuantityResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(
                                t[0]
                            ), ResponseUpdateShoppingCartQuantityModel::class.java
                        )!!
                    )
                }

                override fun onError(e: Throwable) {

                }

            }, true)
        )
    }

    /**
     * Both outcomes reload the cart, so the quantities on screen are replaced with the server's
     * values whether or not the update was accepted.
     */
    fun setUpdateShoppingCartQuantityResponse(response: ResponseUpdateShoppingCartQuantityModel) {
        if (response.success.toBoolean()) {
            getCartList()
        } else {
            getCartList()
        }
    }

    /**
     * Rebuilds the eight parallel lists from mResponseGetCartListModel, so it must run after that
     * field is set. All lists are cleared first, then one entry per set is appended to each, which
     * keeps their sizes equal. A fresh adapter and layout manager replace the old ones. When any
     * set is unavailable, it also asks to remove those items, with goCheckout false so the answer
     * only refreshes the list.
     */
    private fun setAdapter() {
        cartItemId.clear()
        mainTitle.clear()
        qty.clear()
        change.clear()
        subTitle.clear()
        price.clear()
        imageURL.clear()
        subRemark.clear()

        val cartItemIdTemp = java.util.ArrayList<String>()
        // The id list is started here but only finished and used when some set is unavailable.
        var cartItemIdJsonList = "["
        somethingNotAvailable = false
        for (sets in mResponseGetCartListModel.sets) {
            if (!sets.menu_available!!) {
                somethingNotAvailable = true
                cartItemIdTemp.add(sets.cart_item_id!!)
            }

            cartItemId.add(sets.cart_item_id!!)
            mainTitle.add(sets.name.toString())

            qty.add(sets.quantity.toString())
            // change gets one empty string per set, so it stays the same length as the other
            // lists.
            change.add("")

            // Joins the option names of all sub sets in order, each followed by the separator
            // string. For example, options Large and Less ice give Large, sep, Less ice, sep.
            var subTitleTemp = ""
            if (sets.sub_sets != null) {
                for (sub_sets in sets.sub_sets) {
                    for (options in sub_sets.options) {
                        subTitleTemp =
                            subTitleTemp + options.name + getString(R.string.common_comma_with_space)
                    }
                }
            }
            // Cutting the last two characters is what removes the separator after the final name,
            // so this relies on the separator being two characters long. An empty result is left
            // alone, so substring never gets a negative end.
            if (subTitleTemp != "") {
                subTitleTemp = subTitleTemp.substring(0, subTitleTemp.length - 2)
            }

            subTitle.add(subTitleTemp)
            // Per-set prices use common_hk_dolloar_no_space as prefix; the two totals below use
            // common_hk_dolloar.
            price.add(getString(R.string.common_hk_dolloar_no_space) + sets.total_price_per_set)
            imageURL.add(sets.image.toString())

            // remark must be non-null for every set, or the double-bang throws.
            subRemark.add(sets.remark!!)
        }
        // Both total views show original_price; setListener decides which of the two containers is
        // visible.
        binding.tvPrice.text = getString(R.string.common_hk_dolloar) + mResponseGetCartListModel.original_price
        binding.tvPriceG.text = getString(R.string.common_hk_dolloar) + mResponseGetCartListModel.original_price

        val layoutManager = LinearLayoutManager(
            this.activity,
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rvShoppingCart.layoutManager = layoutManager
        // A new adapter is created on every rebuild and given this fragment as click listener, so
        // the plus and minus callbacks below reach this class.
        shoppingCartItemAdapter = ShoppingCartItemAdapter(
            this.activity,
            cartItemId,
            mainTitle,
            qty,
            change,
            subTitle,
            price,
            imageURL,
            subRemark
        )
        shoppingCartItemAdapter.setClickListener(this)
        binding.rvShoppingCart.adapter = shoppingCartItemAdapter

        if (somethingNotAvailable) {
            var first = true
            for (itemId in cartItemIdTemp) {
                if (!first) {
                    cartItemIdJsonList += ","
                } else
                    first = false
                cartItemIdJsonList = cartItemIdJsonList + "\"" + itemId + "\""
            }
            cartItemIdJsonList += "]"

            // Choosing to remove calls callDeleteMultiple with goCheckout false, which refreshes
            // the list afterwards. Choosing not to leaves the unavailable sets in the list.
            AlertDialog.Builder(activity!!)
                .setMessage(getString(R.string.shoppingcart_some_item_not_available))
                .setNegativeButton(getString(R.string.shoppingcart_some_item_not_available_no), null)
                .setPositiveButton(
                    getString(R.string.shoppingcart_some_item_not_available_yes)
                ) { _, _ ->
                    callDeleteMultiple(cartItemIdJsonList, false)
                }
                .setCancelable(false).show()
        }
    }

    /**
     * Removes the given items in one request; cartItemIdJsonList is the JSON array text built by
     * the callers. No progress dialog is shown, and goCheckout is passed to the response handler
     * unchanged.
     */
    fun callDeleteMultiple(cartItemIdJsonList: String, goCheckout: Boolean) {
        RemoteRepository(APIHelper).callMultipleAPI(
            arrayOf(RemoteRepository(APIHelper).deleteMultiple(cartItemIdJsonList)),
            RYEasyObserver(object : RyObserverSingleStatusListener<List<Any>> {
                override fun onNext(t: List<List<Any>>) {
                    setCallDeleteMultipleResponse(
                        RetrofitUtils.gson?.fromJson(
                            RetrofitUtils.gson?.toJson(
                                t[0]
                            ), ResponseDeleteMultipleModel::class.java
                        )!!,
                        goCheckout
                    )
                }

                override fun onError(e: Throwable) {

                }

            }, true)
        )
    }

    /**
     * Without goCheckout, the list is simply refreshed. With goCheckout, the re-check below opens
     * the checkout page once the cart holds only available items.
     */
    fun setCallDeleteMultipleResponse(response: ResponseDeleteMultipleModel, goCheckout: Boolean) {
        if (response.success.toBoolean()) {
            if (!goCheckout) {
                getCartList()
            } else {
                getCartListHaveItemOrNotThenCheckout()
            }
        } else {
            CustomAlertDialog.createSimpleDialog(response.message.toString(), activity!!)
        }
    }

    private fun setListener() {
        // Checkout only starts once deliveryMethod is no longer -1, either from a tap or from the
        // walker limit. Otherwise a mandatory-field message is shown.
        binding.btnCheckOut.setOnClickListener {
            if (deliveryMethod != -1) {
                getCartListThenCheckout()
            } else {
                CustomAlertDialog.createSimpleDialog(
                    getString(R.string.common_please_fill_in_mandatory),
                    activity!!
                )
            }
        }

        // The two option handlers mirror each other. Each swaps the icons and text colours so the
        // tapped option looks selected and the other unselected, then sets deliveryMethod to 1 or
        // 2.
        binding.llDeliveryMethodOptionOne.setOnClickListener {
            binding.ivDeliveryMethodOptionOne.setImageResource(R.drawable.icon_delivery_method_rider_selected)
            binding.ivDeliveryMethodOptionTwo.setImageResource(R.drawable.icon_delivery_method_walker_unselect)
            binding.tvDeliveryMethodOptionOne.setTextColor(Color.parseColor("#000000"))
            binding.tvDeliveryMethodOptionTwo.setTextColor(Color.parseColor("#858585"))
            deliveryMethod = 1
        }

        binding.llDeliveryMethodOptionTwo.setOnClickListener {
            binding.ivDeliveryMethodOptionOne.setImageResource(R.drawable.icon_delivery_method_rider_unselect)
            binding.ivDeliveryMethodOptionTwo.setImageResource(R.drawable.icon_delivery_method_walker_selected)
            binding.tvDeliveryMethodOptionOne.setTextColor(Color.parseColor("#858585"))
            binding.tvDeliveryMethodOptionTwo.setTextColor(Color.parseColor("#000000"))
            deliveryMethod = 2
        }

        // Starting layout of the totals area: llTotal is shown and llTotalG hidden. The empty-cart
        // paths hide llTotal again, and setGetCartResponse shows it when items exist.
        binding.tvChangeReal.visibility = View.GONE
        binding.viewLineThree.visibility = View.GONE
        binding.llTotal.visibility = View.VISIBLE
        binding.viewLineThreeG.visibility = View.VISIBLE
        binding.llTotalG.visibility = View.GONE
    }

    override fun onItemShoppingCartItemQtyClick(view: View?, position: Int) {

    }

    /**
     * The adapter supplies the row's new quantity as a string. The same position also indexes
     * cartItemId, because both come from the same parallel lists.
     */
    override fun onItemShoppingCartItemMinusClick(view: View?, position: Int) {
        Log.d("TTAGMM", "MINUS CLICK")
        val qtyTemp: String = shoppingCartItemAdapter.minusQty(position)
        callUpdateShoppingCartQuantity(cartItemId[position], qtyTemp)
    }

    /**
     * Same as the minus handler but with the raised quantity; every tap sends its own update
     * request.
     */
    override fun onItemShoppingCartItemPlusClick(view: View?, position: Int) {
        Log.d("TTAGMM", "PLUS CLICK")
        val qtyTemp: String = shoppingCartItemAdapter.plusQty(position)
        callUpdateShoppingCartQuantity(cartItemId[position], qtyTemp)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the fragment no longer holds the destroyed view hierarchy; binding
        // then throws until onCreateView runs again.
        _binding = null
    }

    override fun isShowHeaderView(): Boolean {
        return true
    }

    override fun isSetBackBtn(): Boolean {
        return false
    }

    /**
     * With the menu button hidden, the left button shows a close icon. When showMenuBtn is true,
     * isShowLeftBtn hides the left button and null is returned.
     */
    override fun setLeftBtnImage(): Int? {
        if (!showMenuBtn)
            return R.drawable.icon_close
        else
            return null
    }

    override fun isShowMenuBtn(): Boolean {
        return showMenuBtn
    }

    override fun isShowCenterDropDownFrame(): Boolean {
        return false
    }

    override fun isShowCenterSearchEditText(): Boolean {
        return false
    }

    override fun setHeaderTitle(): String? {
        return resources.getString(R.string.shopping_cart_title)
    }

    override fun isShowRightBtn(): Boolean {
        return false
    }

    override fun setRightBtnImage(): Int? {
        return null
    }

    /**
     * Always the opposite of isShowMenuBtn, so the header is asked for exactly one of the menu
     * button and the left button.
     */
    override fun isShowLeftBtn(): Boolean {
        return !showMenuBtn
    }

    /**
     * These three return empty listeners rather than null, so a click on the related header parts
     * does nothing.
     */
    override fun isShowCenterMainDownImage(): View.OnClickListener? {
        return View.OnClickListener { }
    }

    override fun setRightBtnOnClick(): View.OnClickListener? {
        return View.OnClickListener { }
    }

    override fun setRightTextViewTitle(): View.OnClickListener? {
        return View.OnClickListener { }
    }
}
