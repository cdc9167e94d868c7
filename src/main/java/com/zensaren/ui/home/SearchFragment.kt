/*
 * Shows a restaurant search screen with two lists: recent search terms, kept as a JSON string
 * array in shared preferences, and a paged list of restaurants near the user's stored coordinates,
 * fetched through RemoteRepository. onCreateView resets the paging state (page size 10, offset 0),
 * builds the recent-search list, wires the activity's header search field and loads the first
 * page. Every load goes through getRestaurantFullList, which lets only one request run at a time
 * and chooses the plain or text-filtered endpoint. Its reply reaches setGetRestaurantListResponse,
 * which appends to or replaces restaurantModelObject and advances offsetNumber. Reaching the
 * bottom of the results asks for the next page until a short page sets stopRefresh, and submitting
 * a search resets both first.
 */
package com.zensaren.ui.home

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensaren.MainActivity
import com.zensaren.R
import com.zensaren.adapter.RestaurantAllListForSearchAdapter
import com.zensaren.adapter.RestaurantRecentSearchAdapter
import com.zensaren.api.ResponseModel.ResponseGetRestaurantListModel
import com.zensaren.api.ResponseModel.ResponseGetRestaurantListRestaurantsModel
import com.zensaren.component.ProgressBarDialog
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.FragmentHomeSearchBinding
import com.zensaren.model.LoginedInfoModel
import com.zensaren.repository.APIHelper
import com.zensaren.repository.Constant
import com.zensaren.repository.RemoteRepository
import com.zensaren.utility.ReflectionTextWatcher
import com.zensaren.utility.RetrofitUtils
import com.dorvavan.basecore.fragment.RYBaseFragment
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import com.dorvavan.basecore.observer.RYEasyObserver
import kotlin.properties.Delegates

class SearchFragment : RYBaseFragment(),
    RestaurantAllListForSearchAdapter.ItemClickListener,
    RYBaseFragment.RYBaseHeader,
    RestaurantRecentSearchAdapter.ItemClickListener,
    RYBaseFragment.RYHeaderMenuBtn {

    companion object {
        fun newInstance() = SearchFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window, which is why late replies check _binding first.
     */
    private var _binding: FragmentHomeSearchBinding? = null

    private val binding get() = _binding!!

    /**
     * Progress dialog of the request in flight, kept so that onNext and onError can dismiss it; it
     * stays null when the fragment has no context.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * True while a request is outstanding, and getRestaurantFullList does nothing while it is set;
     * it is cleared by onError or in setGetRestaurantListResponse.
     */
    var isRunningAPI = false

    private lateinit var restaurantAllListAdapter: RestaurantAllListForSearchAdapter

    /**
     * Every restaurant loaded so far across pages; onItemRestaurantAllListClick indexes it by
     * adapter position, so it must be the same array the adapter was built from.
     */
    private lateinit var restaurantModelObject: Array<ResponseGetRestaurantListRestaurantsModel>

    private lateinit var restaurantRecentSearchAdapter: RestaurantRecentSearchAdapter

    /**
     * The header's search field, taken from MainActivity rather than from this fragment's binding;
     * setAdapter assigns it, so it must run before getRestaurantFullList reads its text.
     */
    private lateinit var restaurantSearchEditText: EditText

    /**
     * Page size and the end-of-data threshold: a page with fewer rows than this means no more
     * pages follow.
     */
    private var limit by Delegates.notNull<Int>()

    /**
     * Offset sent with the next request; it grows by limit after each successful reply and goes
     * back to 0 when a search is submitted.
     */
    private var offsetNumber by Delegates.notNull<Int>()

    /**
     * Set once a short page arrives, and blocks further scroll-triggered loads until a submitted
     * search clears it.
     */
    private var stopRefresh by Delegates.notNull<Boolean>()

    /**
     * Lets the scroll listener load only once per drag gesture; it is cleared after a load is
     * triggered and set again when the user starts dragging.
     */
    var isFirstTimeCall = true

    override fun getFragmentType(): Int {
        return Constant.FRAGMENT_TYPE_SEARCH_FRAGMENT
    }

    /**
     * Registers this fragment as the header and menu-button source and rebuilds the header each
     * time it resumes; onViewCreated and refreshHeader make the same three calls.
     */
    override fun onResume() {
        super.onResume()
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeSearchBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Paging state is reset for every new view, so coming back to the fragment starts again
        // from offset 0 with paging enabled.
        limit = 10
        offsetNumber = 0
        stopRefresh = false
        isRunningAPI = false

        // Must come before the load below, because it assigns restaurantSearchEditText and clears
        // its text.
        setAdapter()

        // The field was just cleared, so this first load uses the unfiltered list endpoint.
        getRestaurantFullList()

        return root
    }

    /**
     * Requests one page at offsetNumber. It returns at once if a request is already running.
     * Otherwise it shows a progress dialog, calls the plain or search endpoint, and hands the
     * parsed reply to setGetRestaurantListResponse.
     */
    private fun getRestaurantFullList() {
        Handler(Looper.getMainLooper()).postDelayed(Runnable {

        }, 300)

        // Scroll events and search submits can arrive while a page is loading; this flag turns
        // those extra calls into no-ops.
        if (!isRunningAPI)
        {
            isRunningAPI = true

            alertDialog = context?.let {
                //start Loading Animation
                ProgressBarDialog().showDialog(it)
            }

            // An empty field asks for the plain nearby list; any text switches to the search
            // endpoint, which also receives the text.
            if (restaurantSearchEditText.text.isEmpty())
            {
                // callMultipleAPI takes an array of calls; only one is passed here, so the reply
                // list holds this call's result at index 0.
                RemoteRepository(APIHelper).callMultipleAPI(
                    arrayOf(
                        RemoteRepository(APIHelper).getRestaurantList(
                            offsetNumber,
                            LoginedInfoModel.userCurrentLat.toDouble(),
                            LoginedInfoModel.userCurrentLong.toDouble()
                        )
                    ),
                    RYEasyObserver(
                        object : RyObserverSingleStatusListener<List<Any>> {
                            override fun onNext(t: List<List<Any>>) {
                                // The generic reply is turned back into JSON and parsed into
                                // ResponseGetRestaurantListModel with the shared Gson instance.
                                // offsetNumber is read when the reply arrives, not when the
                                // request was sent.
                                setGetRestaurantListResponse(
                                    RetrofitUtils.gson?.fromJson(
                                        RetrofitUtils.gson?.toJson(t[0]),
                                        ResponseGetRestaurantListModel::class.java
                                    )!!,
                                    offsetNumber
                                )
                                alertDialog?.dismiss()
                            }

                            // Clearing the flag allows a retry; offsetNumber is unchanged, so the
                            // next attempt asks for the same page again.
                            override fun onError(e: Throwable) {
                                isRunningAPI = false
                                alertDialog?.dismiss()
                            }
                        }, true
                    )
                )
            }
            else
            {
                // Same flow as the plain branch, with the field's current text added as the search
                // term.
                RemoteRepository(APIHelper).callMultipleAPI(
                    arrayOf(
                        RemoteRepository(APIHelper).getRestaurantListWithSearch(
                            offsetNumber,
                            LoginedInfoModel.userCurrentLat.toDouble(),
                            LoginedInfoModel.userCurrentLong.toDouble(),
                            restaurantSearchEditText.text.toString()
                        )
                    ),
                    RYEasyObserver(
                        object : RyObserverSingleStatusListener<List<Any>> {
                            override fun onNext(t: List<List<Any>>) {
                                setGetRestaurantListResponse(
                                    RetrofitUtils.gson?.fromJson(
                                        RetrofitUtils.gson?.toJson(t[0]),
                                        ResponseGetRestaurantListModel::class.java
                                    )!!,
                                    offsetNumber
                                )
                                alertDialog?.dismiss()
                            }

                            override fun onError(e: Throwable) {
                                isRunningAPI = false
                                alertDialog?.dismiss()
                            }
                        }, true
                    )
                )
            }
        }
    }

    /**
     * Merges one page into restaurantModelObject and updates the paging state. For example, with
     * limit 10, a first reply of 10 rows replaces the array, leaves stopRefresh false and moves
     * offset from 0 to 10. A second reply of 4 rows at offset 10 grows the array to 14, sets
     * stopRefresh and moves offset to 20.
     */
    private fun setGetRestaurantListResponse(
        response: ResponseGetRestaurantListModel,
        offset: Int
    ) {
        // An answer that arrives after the view is gone is dropped.
        if (_binding == null) return

        // A reply without data (a failure) adds nothing and leaves the paging state as it was.
        if (this::restaurantModelObject.isInitialized) {
            // A non-zero offset means a later page of the same query, so its rows are appended;
            // offset 0 means a first load or a new search, so the array is replaced.
            if (offset != 0) {
                restaurantModelObject =
                    restaurantModelObject.plus(response.data?.restaurants ?: emptyArray())
            } else {
                restaurantModelObject = response.data?.restaurants ?: emptyArray()
            }
            // A reply with no restaurant list counts as a full page, because the size falls back
            // to limit and 10 < 10 is false; paging then stays enabled.
            if ((response.data?.restaurants?.size ?: limit) < limit) {
                stopRefresh = true
            }
            isRunningAPI = false
        } else {
            // Runs only for the very first reply, which creates the array; here stopRefresh is
            // assigned both ways instead of only being set to true.
            restaurantModelObject = response.data?.restaurants ?: emptyArray()
            stopRefresh = (response.data?.restaurants?.size ?: limit) < limit
            isRunningAPI = false
        }

        // Shows the server's total result count, not the number of rows loaded so far.
        binding.tvNumberOfRestaurant.text = "${response.data?.result_count}" + " "

        // The offset advances and the list is rebuilt only when the reply reports success;
        // otherwise the server's message is shown in a dialog.
        if (response.success.toBoolean()) {
            offsetNumber += limit
            setAllListRestaurantAdapter(restaurantModelObject)
        } else {
            CustomAlertDialog.createSimpleDialog(response.message.toString(), activity as Activity)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    /**
     * Builds a new adapter over the whole merged array each time a page arrives, and attaches the
     * scroll listener that asks for the next page.
     */
    private fun setAllListRestaurantAdapter(restaurantArray: Array<ResponseGetRestaurantListRestaurantsModel>) {
        val layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvFilterSearchRestaurant.layoutManager = layoutManager

        // A fresh adapter is created instead of appending rows, so the list always shows the full
        // restaurantModelObject.
        restaurantAllListAdapter =
            RestaurantAllListForSearchAdapter(activity, restaurantArray)
        restaurantAllListAdapter.setClickListener(this)
        binding.rvFilterSearchRestaurant.adapter = restaurantAllListAdapter

        binding.rvFilterSearchRestaurant.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load the next page once the list has come to rest at its bottom
                if (!recyclerView.canScrollVertically(1)) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Only the first idle-at-bottom event after a drag triggers a load;
                        // further idle events at the bottom do nothing until the next drag.
                        if (isFirstTimeCall) {
                            isFirstTimeCall = false
                            // After a short page there is nothing more to fetch, so the bottom of
                            // the list no longer triggers requests.
                            if (!stopRefresh) {
                                getRestaurantFullList()
                            }
                        }
                    }
                }

                // Starting a new drag allows the next bottom-of-list stop to load again.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isFirstTimeCall = true
                }
            }
        })
    }

    /**
     * Loads the saved recent searches into their list, newest first, and wires the header search
     * field for clear-icon touches, search submits and text changes. It runs from onCreateView and
     * again after a recent search is deleted.
     */
    private fun setAdapter() {
        var savedRecentSearchesSetArray: Array<String>
        // A missing preference returns the "" default and becomes an empty array; anything else is
        // parsed as a JSON array of strings.
        savedRecentSearchesSetArray =
            activity?.getSharedPreferences(
                getString(R.string.SP_SAVED_RECENT_SEARCHES_KEY),
                Context.MODE_PRIVATE
            )?.getString(getString(R.string.SP_SAVED_RECENT_SEARCHES), "")
                .let {
                    if (it != "") {
                        RetrofitUtils.gson?.fromJson(it, Array<String>::class.java)!!
                    } else {
                        emptyArray()
                    }
                }

        val layoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvFilterSearch.layoutManager = layoutManager

        // asReversed shows the stored list back to front, so the most recently searched term comes
        // first: stored [a, b, c] is shown as c, b, a.
        restaurantRecentSearchAdapter =
            RestaurantRecentSearchAdapter(
                activity,
                savedRecentSearchesSetArray.toMutableList().asReversed()
            )
        restaurantRecentSearchAdapter.setClickListener(this)
        binding.rvFilterSearch.adapter = restaurantRecentSearchAdapter

        restaurantSearchEditText =
            (activity as MainActivity).getHeaderCenterEditTextWidget("dummy")
        val reflectionTextWatcher = ReflectionTextWatcher()
        // The search field is reused each time setAdapter runs, and existing listeners are removed
        // before a new TextWatcher is added below.
        reflectionTextWatcher.removeAllListener(restaurantSearchEditText)

        // Cleared before the watcher below is added, so the new watcher does not react to this
        // reset.
        restaurantSearchEditText.setText("")
        restaurantSearchEditText.imeOptions = EditorInfo.IME_ACTION_SEARCH
        restaurantSearchEditText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // compoundDrawables is ordered left, top, right, bottom, so index 2 is the
                // right-hand icon.
                val DRAWABLE_RIGHT = 2
                if (event?.action == MotionEvent.ACTION_UP) {
                    // Touch on the right-hand delete icon clears the text
                    if (event.rawX >= (restaurantSearchEditText.right - restaurantSearchEditText.compoundDrawables[DRAWABLE_RIGHT].bounds.width() - 40)) {

                        // Clearing the text also fires afterTextChanged, which brings back the
                        // recent-search list and hides the results.
                        restaurantSearchEditText.setText("")
                        restaurantSearchEditText.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.drawable_right_edittext_delete_icon_zero,
                            0
                        );
                        // Consuming the touch keeps this tap from also moving the cursor.
                        return true
                    }
                }
                return false
            }
        })

        // On the keyboard's search action, paging is reset so that the reply replaces the list
        // instead of appending to it.
        restaurantSearchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                offsetNumber = 0
                stopRefresh = false
                if (restaurantSearchEditText.text.toString().isNotEmpty()) {
                    // Re-read from preferences at submit time, because a delete may have changed
                    // the stored list since setAdapter last ran.
                    savedRecentSearchesSetArray =
                        activity?.getSharedPreferences(
                            getString(R.string.SP_SAVED_RECENT_SEARCHES_KEY),
                            Context.MODE_PRIVATE
                        )?.getString(getString(R.string.SP_SAVED_RECENT_SEARCHES), "")
                            .let {
                                if (it != "") {
                                    RetrofitUtils.gson?.fromJson(
                                        it,
                                        Array<String>::class.java
                                    )!!
                                } else {
                                    emptyArray()
                                }
                            }

                    val savedRecentSearchesSet =
                        savedRecentSearchesSetArray.toCollection(ArrayList())

                    // Move the search to the end; keep at most 5 entries
                    if (savedRecentSearchesSet.size < 5) {
                        // With fewer than 5 entries both branches add the term at the end, so an
                        // existing term moves to the end and a new one is appended: searching b in
                        // [a, b, c] gives [a, c, b].
                        if (!savedRecentSearchesSet.remove(restaurantSearchEditText.text.toString())) {
                            savedRecentSearchesSet.add(restaurantSearchEditText.text.toString())
                        } else {
                            savedRecentSearchesSet.add(restaurantSearchEditText.text.toString())
                        }
                    } else {
                        // With 5 entries, a new term is added and the oldest, at index 0, is
                        // dropped: searching f in [a, b, c, d, e] gives [b, c, d, e, f]. A term
                        // already present just moves to the end.
                        if (!savedRecentSearchesSet.remove(restaurantSearchEditText.text.toString())) {
                            savedRecentSearchesSet.add(restaurantSearchEditText.text.toString())
                            savedRecentSearchesSet.removeAt(0)
                        } else {
                            savedRecentSearchesSet.add(restaurantSearchEditText.text.toString())
                        }
                    }

                    // Written back as JSON under the same file and key it is read from; apply
                    // saves in the background.
                    val jsonString = RetrofitUtils.gson?.toJson(savedRecentSearchesSet)
                    val sharedPrefs = activity?.getSharedPreferences(
                        getString(R.string.SP_SAVED_RECENT_SEARCHES_KEY),
                        Context.MODE_PRIVATE
                    )
                    val editor = sharedPrefs?.edit()
                    editor?.putString(getString(R.string.SP_SAVED_RECENT_SEARCHES), jsonString)
                    editor?.apply()

                    binding.llSearchResult.visibility = View.VISIBLE
                    binding.rvFilterSearchRestaurant.visibility = View.VISIBLE
                    // The results header echoes the term that was searched.
                    binding.tvSearchText.text = restaurantSearchEditText.text
                    getRestaurantFullList()
                } else {
                    binding.llSearchResult.visibility = View.GONE
                    binding.rvFilterSearchRestaurant.visibility = View.GONE
                    binding.llNoSearchResultFound.visibility = View.GONE
                    // With the field empty, getRestaurantFullList takes the unfiltered branch, and
                    // the reply replaces the list because the offset was reset to 0.
                    getRestaurantFullList()
                }
                // Returning true marks the search action as handled.
                true
            } else {
                false
            }
        }

        restaurantSearchEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // do nothing
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Non-empty text shows the delete icon on the right and hides the recent-search list.
            // Empty text removes the icon, shows the recent list again and hides every results
            // view.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    restaurantSearchEditText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.drawable_right_edittext_delete_icon_invisible,
                        0,
                        R.drawable.drawable_right_edittext_delete_icon,
                        0
                    )

                    binding.tvFilterSearch.visibility = View.GONE
                    binding.rvFilterSearch.visibility = View.GONE
                } else {
                    restaurantSearchEditText.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.drawable_right_edittext_delete_icon_zero,
                        0
                    )

                    binding.tvFilterSearch.visibility = View.VISIBLE
                    binding.rvFilterSearch.visibility = View.VISIBLE
                    binding.llSearchResult.visibility = View.GONE
                    binding.rvFilterSearchRestaurant.visibility = View.GONE
                    binding.llNoSearchResultFound.visibility = View.GONE
                }
            }

        })
    }

    /**
     * Same header setup as onResume, for callers outside the fragment's own lifecycle; the
     * argument is not read.
     */
    fun refreshHeader(dummy: String) {
        setRYBaseHeader(this)
        setRYHeaderMenuBtn(this)
        initRyBaseHeader()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, replies that arrive late find _binding null and are dropped by
        // setGetRestaurantListResponse.
        _binding = null
    }

    /**
     * These overrides describe the header: no back button, a left button with the previous icon,
     * the centre search field shown, the menu and right buttons hidden, and empty click handlers.
     */
    override fun isSetBackBtn(): Boolean = false

    override fun setHeaderTitle(): String = "SF"

    override fun isShowHeaderView(): Boolean = true

    override fun isShowLeftBtn(): Boolean = true

    override fun setLeftBtnImage(): Int? {
        return R.drawable.icon_previous
    }

    override fun isShowMenuBtn() = false

    override fun isShowCenterDropDownFrame() = false

    override fun isShowRightBtn(): Boolean = false

    override fun isShowCenterSearchEditText(): Boolean = true

    override fun isShowCenterMainDownImage(): View.OnClickListener = View.OnClickListener { }

    override fun setRightBtnImage(): Int? {
        return null
    }

    override fun setRightBtnOnClick(): View.OnClickListener = View.OnClickListener { }

    override fun setRightTextViewTitle(): View.OnClickListener = View.OnClickListener { }

    /**
     * Fills the header field with the chosen term and fires the search action, which runs the same
     * listener as pressing search: the term moves to the end of the saved list and the first page
     * of results is loaded.
     */
    override fun onItemRecentSearchClickView(view: View?, position: Int, name: String) {
        restaurantSearchEditText =
            (activity as MainActivity).getHeaderCenterEditTextWidget("dummy")
        restaurantSearchEditText.setText(name)
        restaurantSearchEditText.requestFocus()
        restaurantSearchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Removes the term from the stored list and saves it again, then rebuilds the screen through
     * setAdapter, which also clears the search field.
     */
    override fun onItemRecentSearchClickDelete(view: View?, position: Int, name: String) {
        var savedRecentSearchesSetArray =
            activity?.getSharedPreferences(
                getString(R.string.SP_SAVED_RECENT_SEARCHES_KEY),
                Context.MODE_PRIVATE
            )?.getString(getString(R.string.SP_SAVED_RECENT_SEARCHES), "").let {
                if (it != "") {
                    RetrofitUtils.gson?.fromJson(it, Array<String>::class.java)!!
                } else {
                    emptyArray()
                }
            }

        val savedRecentSearchesSet = savedRecentSearchesSetArray.toCollection(ArrayList())
        // The submit path keeps terms unique, and remove drops only the first match, so one entry
        // goes.
        savedRecentSearchesSet.remove(name)

        val jsonString = RetrofitUtils.gson?.toJson(savedRecentSearchesSet)
        val sharedPrefs = activity?.getSharedPreferences(
            getString(R.string.SP_SAVED_RECENT_SEARCHES_KEY),
            Context.MODE_PRIVATE
        )
        val editor = sharedPrefs?.edit()
        editor?.putString(getString(R.string.SP_SAVED_RECENT_SEARCHES), jsonString)
        editor?.apply()

        setAdapter()
    }

    override fun onItemRestaurantAllListClick(view: View?, position: Int) {
        // The position indexes restaurantModelObject, which matches the adapter because the
        // adapter was built from this array.
        val restaurantIdInt = restaurantModelObject[position].id!!
        val restaurantName = restaurantModelObject[position].name!!

        // Stores the chosen restaurant's id and name in LoginedInfoModel before the detail page
        // opens.
        LoginedInfoModel.setRestaurantIdAndName(restaurantIdInt, restaurantName)

        switchToAddDetailPage(RestaurantDetailFragment())
    }
}
