/*
 * Drives the app's account flows end to end under Robolectric. Most tests launch MainActivity
 * through AppDriver, while two also build LoginActivity or RegisterAccountActivity directly. Each
 * test fills and taps real views, then checks the message dialog, the drawer's welcome line and
 * menu items, and shared preferences. It also asks the server directly through call, which returns
 * the status code and the JSON body. Tests that change an account get a fresh one from newAccount
 * so the shared demo account stays as it is. Sessions are read from the static LoginedInfoModel,
 * where a non-empty bearerToken marks a logged-in user.
 */
package com.zensaren

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import com.zensaren.model.LoginedInfoModel
import com.zensaren.ui.address.SearchAddressFragment
import com.zensaren.ui.home.HomeFragment
import com.zensaren.ui.home.RestaurantDetailFragment
import com.zensaren.ui.home.RestaurantSetMealDetailFragment
import com.zensaren.ui.profile.ProfileFragment
import com.zensaren.utility.RetrofitUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.zensaren.AppDriver.call
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Log in, register, forgot password, auto-login, log out and the profile, each from the start. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Password of every account newAccount creates. It has a capital, a small letter, a digit and
     * a symbol, so it passes each rule that the last test probes with weaker passwords.
     */
    private val pw = "Start123!"


    /** A new account of its own, for a test that changes it. */
    private fun newAccount(): String {
        // nanoTime makes each address unique, so registering again against the same server never
        // meets "already been taken".
        val email = "user${System.nanoTime()}@example.com"
        // The register response is not read. The e-mail returned below is what later logins use as
        // the username.
        call("POST", "api/auth/register", body = """{"username":"New User","phone":"92220000","email":"$email","password":"$pw","receive_promote_info":0}""")
        return email
    }

    /**
     * Logs in on the server, bypassing the app. It gives the access token only when the body's
     * success flag is true and null otherwise, which lets tests prove which password the server
     * now accepts.
     */
    private fun serverToken(email: String, password: String = pw): String? =
        call("POST", "api/auth/login", body = """{"username":"$email","password":"$password"}""").second
            .takeIf { it["success"].asBoolean }?.getAsJsonObject("data")?.get("access_token")?.asString

    /**
     * Message text of the newest dialog. It is null when no dialog is shown or the newest one is
     * not an AlertDialog.
     */
    private fun dialogText(): String? =
        (AppDriver.latestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun expectDialog(text: String) {
        // Polls because the message appears only after an asynchronous request. The failure text
        // shows what was on screen instead.
        assertTrue("expected \"$text\", shown \"${dialogText()}\"", AppDriver.waitUntil { dialogText() == text })
    }

    /**
     * Presses OK on the newest dialog. Tests do this before using the same form again, so the next
     * expectDialog waits for the new message.
     */
    private fun closeDialog() = (AppDriver.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    private fun nav(activity: MainActivity) = activity.findViewById<NavigationView>(R.id.nav_view)

    /**
     * The drawer's first header view holds the welcome line: "Welcome" for a guest, and "Welcome,
     * " plus the user name after login.
     */
    private fun welcome(activity: MainActivity) = nav(activity).getHeaderView(0).findViewById<TextView>(R.id.tv_welcome).text.toString()

    private fun openLogin(activity: MainActivity): View {
        // performIdentifierAction runs the item's selection handler as a tap would, without the
        // drawer having to be open.
        nav(activity).menu.performIdentifierAction(R.id.nav_login, 0)
        return AppDriver.waitForPage(activity, LoginFragment::class.java).requireView()
    }

    /**
     * Fills the e-mail and password fields of a login form and presses its button. form may be a
     * fragment's view or an activity's decor view, since both use the same ids.
     */
    private fun submit(form: View, email: String, password: String, button: Int = R.id.btn_login) {
        form.findViewById<EditText>(R.id.et_mail).setText(email)
        form.findViewById<EditText>(R.id.et_password).setText(password)
        form.findViewById<View>(button).performClick()
    }

    /** A tap on the field's end icon. */
    private fun tapEndIcon(field: EditText) {
        // A lone ACTION_UP two pixels inside the field's right end, 5px from its top. For a field
        // starting at its parent's left edge, right minus 2 equals width minus 2, which falls on
        // the end drawable.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.right - 2f, 5f, 0))
    }

    /**
     * Depth-first search for a TextView showing exactly this text.
     */
    private fun clickText(root: View, text: String): Boolean {
        if (root is TextView && root.text.toString() == text) {
            var v: View? = root
            // The text itself is often not clickable, so the walk climbs parents up to the first
            // view with a click listener, such as the list row holding it.
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            // Returns false when no ancestor has a listener. any() then goes on searching, and it
            // stops at the first successful click.
            return v?.performClick() ?: false
        }
        return root is ViewGroup && (0 until root.childCount).any { clickText(root.getChildAt(it), text) }
    }

    /** Runs block with the app's Retrofit calls going to a port where nothing answers, as with no network. */
    private fun offline(block: () -> Unit) {
        // RetrofitUtils keeps its instance in a private field named "retrofit". set(null, ...)
        // below treats that field as static.
        val field = RetrofitUtils::class.java.getDeclaredField("retrofit").apply { isAccessible = true }
        // Keeps the current instance so the finally block can put it back.
        val online = RetrofitUtils.getRetrofit()!!
        // Port 1 on loopback has nothing listening, so every request fails with a connection
        // error. Only the base URL changes.
        field.set(null, online.newBuilder().baseUrl("http://127.0.0.1:1/").build())
        // finally restores the instance even when block throws, so later tests stay online.
        try { block() } finally { field.set(null, online) }
    }

    /**
     * The preference file name comes from a string resource, as the app's own code reads it.
     */
    private fun prefs(activity: android.app.Activity, key: Int) = activity.getSharedPreferences(activity.getString(key), Context.MODE_PRIVATE)

    @Test
    fun loginFromTheSideMenuSendsTheFirstAddressAndUpdatesTheMenu() {
        // Uses a fresh account so the first-run address lands on an account that holds no
        // addresses yet.
        val email = newAccount()
        val activity = AppDriver.launch().get()
        // Chooses an address as a guest first; the login below then carries it to the server.
        AppDriver.chooseFirstAddress(activity, "Times")
        assertEquals("Welcome", welcome(activity))
        AppDriver.login(activity, email, pw)
        AppDriver.waitForPage(activity, HomeFragment::class.java)

        assertEquals("Welcome, New User", welcome(activity))
        assertTrue(nav(activity).menu.findItem(R.id.nav_logout).isVisible)
        assertFalse(nav(activity).menu.findItem(R.id.nav_login).isVisible)
        assertEquals(email, prefs(activity, R.string.SP_USER_LOGIN_INFO_KEY).getString(activity.getString(R.string.SP_USER_NAME_KEY), ""))
        // No stored preference value equals the password, so the password is not kept in plain
        // form.
        assertFalse(prefs(activity, R.string.SP_USER_LOGIN_INFO_KEY).all.containsValue(pw))
        // The first-run address went with the login: the server keeps it, the app forgets it.
        assertEquals("", prefs(activity, R.string.SP_SAVED_ADDRESS_INFO_KEY).getString(activity.getString(R.string.SP_SAVED_ADDRESS_FIRST_LINE_KEY), "?"))
        // Asks the server with the token the app now holds. Entry 0 is the address chosen before
        // login.
        val addresses = call("GET", "api/address/list?offset=0", LoginedInfoModel.bearerToken).second.getAsJsonObject("data").getAsJsonArray("addresses")
        assertEquals("Times Square, 1 Matheson Street", addresses[0].asJsonObject["first_line"].asString)
    }

    @Test
    fun loginFromAlreadyHaveAnAccountGoesHome() {
        val activity = AppDriver.launch().get()
        val search = AppDriver.waitForPage(activity, SearchAddressFragment::class.java)
        // This button on the first-run address search leads to login with no address chosen.
        search.binding.btnAlreadyHaveAccount.performClick()
        submit(AppDriver.waitForPage(activity, LoginFragment::class.java).requireView(), "demo@example.com", "Demo1234!")
        AppDriver.waitForPage(activity, HomeFragment::class.java)
        // Home shows only after login, and a non-empty token shows the session started.
        assertTrue(LoginedInfoModel.bearerToken != "")
        assertEquals("Welcome, Demo User", welcome(activity))
    }

    @Test
    fun aGuestAddingToTheCartLogsInAndComesBackToTheSetMeal() {
        val email = newAccount()
        val activity = AppDriver.launch().get()
        val home = AppDriver.chooseFirstAddress(activity, "Times")
        val restaurants = home.requireView().findViewById<RecyclerView>(R.id.rv_restaurant_list)
        // Rows arrive from an asynchronous request, so the test waits for any row before clicking
        // by text.
        assertTrue(AppDriver.waitUntil { restaurants.childCount > 0 })
        assertTrue(clickText(restaurants, "Harbour Dim Sum House"))
        val detail = AppDriver.waitForPage(activity, RestaurantDetailFragment::class.java)
        assertTrue(AppDriver.waitUntil { clickText(detail.requireView(), "Spring Rolls") })
        val meal = AppDriver.waitForPage(activity, RestaurantSetMealDetailFragment::class.java)
        // Waits until the meal has loaded before pressing add to cart.
        assertTrue(AppDriver.waitUntil { meal.requireView().findViewById<TextView>(R.id.tv_meal_name).text.isNotEmpty() })

        meal.requireView().findViewById<View>(R.id.btn_add_to_cart).performClick()
        submit(AppDriver.waitForPage(activity, LoginFragment::class.java).requireView(), email, pw)
        // The === check on the displayed fragment requires the very same
        // RestaurantSetMealDetailFragment instance, not a new copy.
        assertTrue(AppDriver.waitUntil { LoginedInfoModel.bearerToken != "" && activity.getNowDisplayFragment() === meal })
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAreRefused() {
        val activity = AppDriver.launch().get()
        AppDriver.waitForPage(activity, SearchAddressFragment::class.java)
        val form = openLogin(activity)
        // An empty password is refused by the app's own mandatory-field check.
        submit(form, "demo@example.com", "")
        expectDialog(activity.getString(R.string.common_please_fill_in_mandatory))
        closeDialog()
        submit(form, "demo@example.com", "Wrong123!")
        // The server's refusal is shown word for word.
        expectDialog("The e-mail or password is incorrect.")
        assertEquals("", LoginedInfoModel.bearerToken)
        // After both refusals the user stays on the login page with no token.
        assertTrue(activity.getNowDisplayFragment() is LoginFragment)
    }

    @Test
    fun thePasswordShowsAndHidesByItsEndIcon() {
        val activity = AppDriver.launch().get()
        AppDriver.waitForPage(activity, SearchAddressFragment::class.java)
        val inFragment = openLogin(activity).findViewById<EditText>(R.id.et_password)
        // LoginActivity has its own password field with the same id, and both must toggle the same
        // way.
        val inActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get().findViewById<EditText>(R.id.et_password)
        for (field in listOf(inFragment, inActivity)) {
            assertTrue(field.transformationMethod is PasswordTransformationMethod)
            tapEndIcon(field)
            // A null transformation method means the text shows in plain form. The second tap
            // masks it again.
            assertNull(field.transformationMethod)
            tapEndIcon(field)
            assertTrue(field.transformationMethod is PasswordTransformationMethod)
        }
    }

    @Test
    fun anUnverifiedAddressGetsTheVerificationMailAgain() {
        val activity = AppDriver.launch().get()
        AppDriver.waitForPage(activity, SearchAddressFragment::class.java)
        submit(openLogin(activity), "pending@example.com", "Demo1234!")
        expectDialog("Please verify your e-mail address first.")
        // The unverified message offers a resend as its negative button, next to OK.
        val resend = (AppDriver.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(activity.getString(R.string.dialog_resend_email), resend.text)
        resend.performClick()
        expectDialog("A new verification e-mail has been sent to pending@example.com.")
        // Resending does not log in, and the drawer still offers Login.
        assertEquals("", LoginedInfoModel.bearerToken)
        assertTrue(nav(activity).menu.findItem(R.id.nav_login).isVisible)
    }

    /**
     * Opens the forgot-password dialog from the login form, then enters the e-mail and applies.
     */
    private fun forgotPassword(activity: MainActivity, form: View, email: String) {
        form.findViewById<View>(R.id.tv_forget_password).performClick()
        // The dialog fragment is found by the tag "testing". It is attached asynchronously, hence
        // the wait.
        assertTrue(AppDriver.waitUntil { activity.supportFragmentManager.findFragmentByTag("testing") != null })
        val dialog = (activity.supportFragmentManager.findFragmentByTag("testing") as DialogFragment).requireDialog()
        dialog.findViewById<EditText>(R.id.et_email).setText(email)
        dialog.findViewById<View>(R.id.btn_apply).performClick()
    }

    @Test
    fun forgotPasswordSendsTheResetMail() {
        val activity = AppDriver.launch().get()
        AppDriver.waitForPage(activity, SearchAddressFragment::class.java)
        forgotPassword(activity, openLogin(activity), "demo@example.com")
        expectDialog("We have e-mailed your password reset link to demo@example.com.")
    }

    @Test
    fun forgotPasswordRefusesAnEmptyABadlyFormedAndAnUnknownAddress() {
        val activity = AppDriver.launch().get()
        AppDriver.waitForPage(activity, SearchAddressFragment::class.java)
        val form = openLogin(activity)
        // Looked up anew at each use, so each step reads the dialog attached at that moment. The
        // sheet stays open behind each message.
        val sheet = { (activity.supportFragmentManager.findFragmentByTag("testing") as DialogFragment).requireDialog() }
        forgotPassword(activity, form, "")
        expectDialog(activity.getString(R.string.common_please_fill_in_mandatory))
        closeDialog()
        // Has no dot after the @, so the app's format check refuses it before any request.
        sheet().findViewById<EditText>(R.id.et_email).setText("demo@example")
        sheet().findViewById<View>(R.id.btn_apply).performClick()
        expectDialog(activity.getString(R.string.invalid_email_format))
        closeDialog()
        sheet().findViewById<EditText>(R.id.et_email).setText("nobody@example.com")
        sheet().findViewById<View>(R.id.btn_apply).performClick()
        // A well-formed but unregistered address reaches the server, and the server's message is
        // shown.
        expectDialog("We can't find a user with that e-mail address.")
    }

    private fun openRegister(activity: MainActivity): View {
        openLogin(activity).findViewById<View>(R.id.tv_sign_up).performClick()
        return AppDriver.waitForPage(activity, RegisterAccountFragment::class.java).requireView()
    }

    /**
     * Fills every field but e-mail with fixed values, so only the e-mail decides what the server
     * says.
     */
    private fun fillRegister(form: View, email: String) {
        form.findViewById<EditText>(R.id.et_username).setText("Promo Fan")
        form.findViewById<EditText>(R.id.et_phone_number).setText("93330000")
        form.findViewById<EditText>(R.id.et_email).setText(email)
        form.findViewById<EditText>(R.id.et_password).setText(pw)
    }

    @Test
    fun registerWithPromotionsThenTheNewAccountLogsIn() {
        val email = "fan${System.nanoTime()}@example.com"
        val activity = AppDriver.launch().get()
        AppDriver.waitForPage(activity, SearchAddressFragment::class.java)
        val form = openRegister(activity)
        fillRegister(form, email)
        // Turning the switch on is what makes receive_promote_info equal 1 on the server, as
        // checked after login.
        form.findViewById<CompoundButton>(R.id.sw_receive_agree).performClick()
        form.findViewById<View>(R.id.btn_sign_up).performClick()
        // Registering does not log in: the user is sent back to the login page to sign in.
        expectDialog("Your account has been created. Please log in.")
        closeDialog()

        submit(AppDriver.waitForPage(activity, LoginFragment::class.java).requireView(), email, pw)
        assertTrue(AppDriver.waitUntil { welcome(activity) == "Welcome, Promo Fan" })
        // Reads the new account as the server stores it, using the app's token.
        val user = call("GET", "api/auth/user", LoginedInfoModel.bearerToken).second.getAsJsonObject("data").getAsJsonObject("user_info")
        assertEquals(1, user["receive_promote_info"].asInt)
        assertEquals("93330000", user["phone"].asString)
    }

    @Test
    fun registerRefusesEmptyFieldsAndATakenAddress() {
        val activity = AppDriver.launch().get()
        AppDriver.waitForPage(activity, SearchAddressFragment::class.java)
        val form = openRegister(activity)
        // An empty e-mail alone trips the mandatory-field check.
        fillRegister(form, "")
        form.findViewById<View>(R.id.btn_sign_up).performClick()
        expectDialog(activity.getString(R.string.common_please_fill_in_mandatory))
        closeDialog()
        fillRegister(form, "demo@example.com")
        form.findViewById<View>(R.id.btn_sign_up).performClick()
        expectDialog("The e-mail has already been taken.")
        // Both refusals leave the user on the register page.
        assertTrue(activity.getNowDisplayFragment() is RegisterAccountFragment)
    }

    @Test
    fun theLoginAndRegisterActivitiesLogInAndOpenTheMainScreen() {
        // Reads AppDriver.server first, as this test builds its activities directly instead of
        // through AppDriver.launch.
        AppDriver.server
        // Clears the static login state other tests may leave, so the token assertions start from
        // "".
        LoginedInfoModel.updateLoginInfo("", false, "", "")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val saved = login.getSharedPreferences(login.getString(R.string.SP_USER_LOGIN_INFO_KEY), Context.MODE_PRIVATE)
        // A refusal shows the server's message and saves nothing.
        submit(login.window.decorView, "demo@example.com", "Wrong123!")
        expectDialog("The e-mail or password is incorrect.")
        closeDialog()
        // Both values go in one list, so a failure shows the token and the saved logged-in flag
        // together.
        assertEquals(listOf("", false), listOf(LoginedInfoModel.bearerToken, saved.getBoolean(login.getString(R.string.SP_USER_LOGINED_KEY), false)))
        // A refused login starts no activity.
        assertNull(shadowOf(login).peekNextStartedActivity())
        // With no network the user is told so.
        offline { submit(login.window.decorView, "demo@example.com", "Demo1234!") }
        expectDialog(login.getString(R.string.global_network_error))
        closeDialog()
        submit(login.window.decorView, "demo@example.com", "Demo1234!")
        // peek leaves the intent queued, so the MainActivity launch is checked without consuming
        // it.
        assertTrue(AppDriver.waitUntil { shadowOf(login).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
        assertEquals("Demo User", LoginedInfoModel.userName)
        assertFalse(saved.all.containsValue("Demo1234!"))
        // Consumes the queued MainActivity intent, so the nextStartedActivity below returns the
        // intent from the sign-up tap.
        shadowOf(login).nextStartedActivity

        login.findViewById<View>(R.id.tv_sign_up).performClick()
        val next: Intent = shadowOf(login).nextStartedActivity
        assertEquals(RegisterAccountActivity::class.java.name, next.component?.className)
        // Builds the register activity from the real intent LoginActivity started.
        val register = Robolectric.buildActivity(RegisterAccountActivity::class.java, next).setup().get()
        fillRegister(register.window.decorView, "demo@example.com")
        register.findViewById<View>(R.id.btn_sign_up).performClick()
        expectDialog("The e-mail has already been taken.")
        closeDialog()
        // A fresh address, because the first one is refused as taken.
        val email = "act${System.nanoTime()}@example.com"
        fillRegister(register.window.decorView, email)
        offline { register.findViewById<View>(R.id.btn_sign_up).performClick() }
        expectDialog(login.getString(R.string.global_network_error))
        closeDialog()
        register.findViewById<View>(R.id.btn_sign_up).performClick()
        // A successful sign-up here logs straight in and opens MainActivity, unlike the fragment
        // flow.
        assertTrue(AppDriver.waitUntil { shadowOf(register).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
        assertEquals("Promo Fan", LoginedInfoModel.userName)
        assertFalse(saved.all.containsValue(pw))
        // The server accepts the new account's password.
        assertTrue(serverToken(email) != null)
    }

    @Test
    fun aReturningUserStartsLoggedIn() {
        val first = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(first, "Times")
        // Login with no e-mail given relies on AppDriver.login's defaults; the welcome text below
        // shows it is the demo account.
        AppDriver.login(first)

        // A second launch in the same test must restore the session without any form.
        val again = AppDriver.launch().get()
        assertTrue(AppDriver.waitUntil { LoginedInfoModel.bearerToken != "" })
        assertTrue(AppDriver.waitUntil { welcome(again) == "Welcome, Demo User" })
        // The primary address on the server comes with it (none would send Home on to the address search).
        assertTrue(LoginedInfoModel.address != "")
        assertTrue(nav(again).menu.findItem(R.id.nav_logout).isVisible)
    }

    @Test
    fun logoutEndsTheSessionAndForgetsTheLogin() {
        val activity = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(activity, "Times")
        AppDriver.login(activity)
        // Kept so the server can be asked later whether this token still works.
        val token = LoginedInfoModel.bearerToken

        // Tapping Logout runs its handler directly; it ends the app's session and returns to Home
        // as a guest.
        nav(activity).menu.performIdentifierAction(R.id.nav_logout, 0)
        assertTrue(AppDriver.waitUntil { LoginedInfoModel.bearerToken == "" })
        AppDriver.waitForPage(activity, HomeFragment::class.java)
        assertEquals("Welcome", welcome(activity))
        assertTrue(nav(activity).menu.findItem(R.id.nav_login).isVisible)
        assertFalse(prefs(activity, R.string.SP_USER_LOGIN_INFO_KEY).getBoolean(activity.getString(R.string.SP_USER_LOGINED_KEY), false))
        // A 401 for the old token shows that logout also ended the session on the server, not only
        // in the app.
        assertEquals(401, call("GET", "api/auth/user", token).first)
    }

    /**
     * Changes the password from the profile's dialog. It opens the dialog only when none is
     * attached, because after a refused attempt the same dialog stays open and is filled again.
     */
    private fun changePassword(activity: MainActivity, current: String, new: String) {
        val profile = AppDriver.waitForPage(activity, ProfileFragment::class.java)
        if (activity.supportFragmentManager.findFragmentByTag("testing") == null) {
            profile.requireView().findViewById<View>(R.id.tv_password_edit).performClick()
        }
        assertTrue(AppDriver.waitUntil { activity.supportFragmentManager.findFragmentByTag("testing") != null })
        val dialog = (activity.supportFragmentManager.findFragmentByTag("testing") as DialogFragment).requireDialog()
        dialog.findViewById<EditText>(R.id.et_current_password).setText(current)
        dialog.findViewById<EditText>(R.id.et_new_password).setText(new)
        dialog.findViewById<View>(R.id.tv_btn_change_pw).performClick()
    }

    /**
     * Launches, chooses a first address, logs in with email and opens the profile through the
     * fifth footer tab.
     */
    private fun openProfile(email: String): MainActivity {
        val activity = AppDriver.launch().get()
        AppDriver.chooseFirstAddress(activity, "Times")
        AppDriver.login(activity, email, pw)
        activity.findViewById<View>(R.id.tvFooterTabFiveBtn).performClick()
        return activity
    }

    @Test
    fun theProfileShowsTheAccountAndANewPasswordLogsIn() {
        val email = newAccount()
        val activity = openProfile(email)
        val view = AppDriver.waitForPage(activity, ProfileFragment::class.java).requireView()
        // Profile fields fill from a request, so the test waits for the e-mail before reading the
        // others.
        assertTrue(AppDriver.waitUntil { view.findViewById<EditText>(R.id.et_mail).text.toString() == email })
        assertEquals("New User", view.findViewById<EditText>(R.id.et_user_name).text.toString())
        assertEquals("92220000", view.findViewById<EditText>(R.id.et_phone_number).text.toString())

        changePassword(activity, pw, "Next456?")
        expectDialog("Your password has been changed.")
        // The new password is not kept among the saved preferences either.
        assertFalse(prefs(activity, R.string.SP_USER_LOGIN_INFO_KEY).all.containsValue("Next456?"))
        // The old password is refused and the new one accepted, so the change reached the server.
        assertNull(serverToken(email))
        assertTrue(serverToken(email, "Next456?") != null)
    }

    @Test
    fun theChangePasswordDialogsEyesToggleOnlyAtTheFieldsEnd() {
        val activity = openProfile(newAccount())
        AppDriver.waitForPage(activity, ProfileFragment::class.java).requireView().findViewById<View>(R.id.tv_password_edit).performClick()
        assertTrue(AppDriver.waitUntil { activity.supportFragmentManager.findFragmentByTag("testing") != null })
        val dialog = (activity.supportFragmentManager.findFragmentByTag("testing") as DialogFragment).requireDialog()
        for (field in listOf(dialog.findViewById<EditText>(R.id.et_current_password), dialog.findViewById(R.id.et_new_password))) {
            // The toggle switches inputType between hidden and visible password, so any change of
            // it marks a toggle.
            val type = field.inputType
            // Just before the eye's zone (the icon and 40px before it) the tap is on the text.
            tapAt(field, field.width - field.compoundDrawables[2].bounds.width() - 41f)
            assertEquals(type, field.inputType)
            // Two pixels from the right edge lies on the eye icon, so this tap must change
            // inputType.
            tapAt(field, field.width - 2f)
            assertTrue(type != field.inputType)
        }
    }

    /**
     * A tap x from the field's left edge. rawX is where it falls on the screen, where the centred
     * dialog sits inset from the screen's left edge (40px here; the test's window has no offset).
     */
    private fun tapAt(field: EditText, x: Float) {
        val at = IntArray(2).also { field.getLocationOnScreen(it) }
        // obtain sets both the raw and the view-relative position from its x and y. setLocation
        // then moves only the view-relative one back to (x, 5), which leaves rawX at the screen
        // point.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40 + at[0] + x, at[1] + 5f, 0).apply { setLocation(x, 5f) })
    }

    @Test
    fun aNewPasswordMustFollowTheRulesAndTheOldOneMustBeRight() {
        val activity = openProfile(newAccount())
        changePassword(activity, "", "Next456?")
        expectDialog(activity.getString(R.string.common_please_fill_in_mandatory))
        closeDialog()
        // Each lacks one rule that pw meets: "Nx45?" has only 5 characters, "next456?" no capital,
        // "NEXT456?" no small letter, "Nextabc?" no digit and "Next4567" no symbol.
        for (weak in listOf("Nx45?", "next456?", "NEXT456?", "Nextabc?", "Next4567")) {
            // Each attempt reuses the open dialog, since changePassword opens it only when it is
            // missing.
            changePassword(activity, pw, weak)
            expectDialog(activity.getString(R.string.change_pw_content))
            closeDialog()
        }
        // A valid new password with a wrong current one reaches the server, which refuses it.
        changePassword(activity, "Wrong123!", "Next456?")
        expectDialog("The old password is incorrect.")
    }
}
