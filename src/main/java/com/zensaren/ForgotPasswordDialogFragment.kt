/*
 * Shows a dialog that asks for an email address and, once the address passes validation, hands it
 * to the rest of the app as a fragment result. onCreateDialog inflates the layout binding, wires
 * the apply and close buttons, and builds the dialog around that layout. onCreateView only adjusts
 * the dialog window's look. On apply, an empty or badly formatted address shows an alert and keeps
 * the dialog open.
 */
package com.zensaren

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.DialogForgotPasswordBinding

public class ForgotPasswordDialogFragment() : AppCompatDialogFragment() {
    private var _binding: DialogForgotPasswordBinding? = null
    var languages: MutableList<String> = arrayListOf()
    lateinit var mInflater: LayoutInflater

    /**
     * Throws if read before onCreateDialog assigns _binding, so all view access goes through code
     * that runs after inflation.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists by the time onCreateView runs, so its window can be styled
        // here.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A fully transparent colour, so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)

        return container
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogForgotPasswordBinding.inflate(LayoutInflater.from(context))

        binding.btnApply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The empty check comes first, so a blank field gets the mandatory-field message
                // rather than the format message.
                if (binding.etEmail.text.toString().length == 0) {
                    var msg = getString(R.string.common_please_fill_in_mandatory)
                    CustomAlertDialog.createSimpleDialog(msg, activity as Activity)
                } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.etEmail.text.toString())
                        .matches()
                ) {
                    var msg = getString(R.string.invalid_email_format)
                    CustomAlertDialog.createSimpleDialog(msg, activity as Activity)
                } else {
                    // A listener must be registered under this same request key and read the
                    // "email" entry to receive the address.
                    setFragmentResult(
                        "forgotPasswordRequestKey",
                        bundleOf(
                            "email" to binding.etEmail.text.toString()
                        )
                    )
                    dismiss()
                }
            }
        })

        binding.ivCloseDialog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                dismiss()
            }
        })
        // The inflated root becomes the dialog's content, so the listeners above act on the views
        // it shows.
        return AlertDialog.Builder(requireContext())
            .setTitle("")
            .setView(binding.getRoot()).setCancelable(false)
            .create()
    }
}
