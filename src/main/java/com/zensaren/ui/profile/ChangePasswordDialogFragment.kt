/*
 * Shows a change-password dialog that collects the current and new password, checks them, and
 * hands them to the caller as a fragment result instead of changing anything itself.
 * onCreateDialog inflates the binding, wires the submit, close and per-field touch listeners, and
 * wraps the layout in an AlertDialog. onCreateView runs after that dialog exists and only restyles
 * its window. Both password fields share one saved input type, captured on the first visibility
 * toggle, and each toggle switches a field between that type and plain text.
 */
package com.zensaren.ui.profile

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.zensaren.R
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.DialogChangePasswordBinding

class ChangePasswordDialogFragment : AppCompatDialogFragment() {

    /**
     * Set in onCreateDialog; reading binding before that throws a NullPointerException through the
     * !! in its getter.
     */
    private var _binding: DialogChangePasswordBinding? = null
    lateinit var mInflater: LayoutInflater
    /**
     * -1 means no input type has been saved yet. Both field listeners read and fill this one
     * value.
     */
    private var passwordInputTypeInt: Int = -1
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment creates the dialog before calling onCreateView, so dialog is already set
        // here. The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
        return container
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mInflater = LayoutInflater.from(context)
        _binding = DialogChangePasswordBinding.inflate(mInflater)
        // Each tap re-reads both fields. Empty input is reported before the pattern is tried, so a
        // blank form gets the mandatory-fields message, not the password-rules one.
        binding.tvBtnChangePw.setOnClickListener {

            //8characters + 1 UpperCase + 1 LowerCase + 1 Number + 1 Special
            val pattern =
                """^(?=[^A-Z\n]*[A-Z])(?=[^a-z\n]*[a-z])(?=[^0-9\n]*[0-9])(?=[^#?!@${'$'}%^&*\n~]*[#?!@${'$'}%^&*~]).{8,}${'$'}""".toRegex()
            // Only the new password must match. For example, "Abcdef1!" passes, while "abcdef1!"
            // (no uppercase) and "Abc1!" (under 8 characters) fail.
            val isHitPattern = pattern.containsMatchIn(binding.etNewPassword.text.toString())

            if (binding.etCurrentPassword.text.toString().isEmpty()
                || binding.etNewPassword.text.toString().isEmpty()
            ) {

                // activity!! throws if the fragment is no longer attached when the button is
                // tapped.
                CustomAlertDialog.createSimpleDialog(
                    getString(R.string.common_please_fill_in_mandatory),
                    activity!!
                )
            } else {

                if (!isHitPattern) {
                    CustomAlertDialog.createSimpleDialog(
                        getString(R.string.change_pw_content),
                        activity!!
                    )
                } else {
                    // Hides the keyboard for both fields before the dialog goes away.
                    val imm =
                        requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        binding.etCurrentPassword.windowToken, 0
                    )

                    imm.hideSoftInputFromWindow(binding.etNewPassword.windowToken, 0)

                    // The dialog performs no password change itself. A listener registered on the
                    // parent FragmentManager under this key receives both strings under
                    // "currentPW" and "newPW".
                    setFragmentResult(
                        "changePasswordRequestKey",
                        bundleOf(
                            "currentPW" to binding.etCurrentPassword.text.toString(),
                            "newPW" to binding.etNewPassword.text.toString()
                        )
                    )

                    dismiss()
                }

            }
        }

        // A tap on the right-hand drawable toggles password visibility; elsewhere it opens the keyboard
        binding.etCurrentPassword?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // Only the finger-up event is handled; returning false for the others lets the
                // field process them normally.
                if (event.action == MotionEvent.ACTION_UP) {
                    // Index 2 is the right drawable, and the !! needs one to be set. x is measured
                    // from the field's own left edge: with width = 1000 and a 60px drawable, taps
                    // at x ≥ 900 toggle visibility.
                    if (event.x >= binding.etCurrentPassword?.width!! - binding.etCurrentPassword?.compoundDrawables?.get(
                            2
                        )?.bounds?.width()!! - 40
                    ) {

                        Log.d("TTAGDDDD2222", "" + binding.etCurrentPassword.inputType)

                        // The first toggle tap saves the field's type from the layout before
                        // anything changes it.
                        if(passwordInputTypeInt == -1){
                            passwordInputTypeInt = binding.etCurrentPassword.inputType
                        }

                        when {
                            // Trace, with saved type P not equal to TYPE_CLASS_TEXT: the first tap
                            // finds inputType == P and takes the else branch, showing plain text.
                            // The second tap finds TYPE_CLASS_TEXT, which differs from both
                            // checked values, so it restores P.
                            binding.etCurrentPassword.inputType != InputType.TYPE_TEXT_VARIATION_PASSWORD && binding.etCurrentPassword.inputType != passwordInputTypeInt -> {
                                Log.d("TTAGDDDD", "HITTTT")
                                binding.etCurrentPassword.inputType = passwordInputTypeInt
                            }
                            else -> {
                                binding.etCurrentPassword.inputType = InputType.TYPE_CLASS_TEXT
                            }
                        }
                        Log.d("TTAGDDDD", "" + binding.etCurrentPassword.inputType)
                        return true
                    } else {
                        // Because the up event is consumed, the field's own tap handling does not
                        // run, so focus and the keyboard are requested by hand.
                        binding.etCurrentPassword.requestFocus()
                        val imm =
                            requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(binding.etCurrentPassword, InputMethodManager.SHOW_FORCED)
                        return true
                    }
                }
                return false
            }
        })

        // Same toggle-or-focus handling as the current-password field, sharing the same saved
        // input type.
        binding.etNewPassword?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (event.x >= binding.etNewPassword?.width!! - binding.etNewPassword?.compoundDrawables?.get(
                            2
                        )?.bounds?.width()!! - 40
                    ) {

                        Log.d("TTAGDDDD2222", "" + binding.etNewPassword.inputType)

                        if(passwordInputTypeInt == -1){
                            passwordInputTypeInt = binding.etCurrentPassword.inputType
                        }

                        when {
                            binding.etNewPassword.inputType != InputType.TYPE_TEXT_VARIATION_PASSWORD
                                    &&  binding.etNewPassword.inputType != passwordInputTypeInt -> {
                                Log.d("TTAGDDDD", "HITTTT")
                                binding.etNewPassword.inputType = passwordInputTypeInt
                            }
                            else -> {
                                binding.etNewPassword.inputType = InputType.TYPE_CLASS_TEXT
                            }
                        }
                        Log.d("TTAGDDDD", "" + binding.etNewPassword.inputType)
                        return true
                    } else {
                        binding.etNewPassword.requestFocus()
                        val imm =
                            requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(binding.etNewPassword, InputMethodManager.SHOW_FORCED)
                        return true
                    }
                }
                return false
            }
        })



        // Closing hides the keyboard and dismisses without setting a fragment result, so the
        // result listener receives nothing.
        binding.ivClose.setOnClickListener {

            val imm =
                requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etCurrentPassword.windowToken, 0)

            imm.hideSoftInputFromWindow(binding.etNewPassword.windowToken, 0)
            dismiss()
        }

        // The empty title and the custom view give a dialog whose content is only the inflated
        // layout.
        return AlertDialog.Builder(requireContext())
            .setTitle("")
            .setView(binding.root)
            .setCancelable(false)
            .create()
    }


}
