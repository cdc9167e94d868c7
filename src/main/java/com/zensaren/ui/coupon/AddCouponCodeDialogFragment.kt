/*
 * Builds the dialog in onCreateDialog from the coupon-code layout inside a plain AlertDialog, so
 * the layout's own views supply the title and buttons. The confirm label checks the trimmed text:
 * empty input only raises an alert and keeps the dialog open, and anything else posts the result
 * and closes it.
 */
package com.zensaren.ui.coupon

import android.app.Activity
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
import com.zensaren.R
import com.zensaren.custom_widget.CustomAlertDialog
import com.zensaren.databinding.DialogAddCouponCodeBinding

/**
 * Asks for a coupon code and hands it to CouponFragment, with the mode it was opened in, under
 * "redeemCouponCodeRequestKey". An empty code is refused here.
 */
class AddCouponCodeDialogFragment : AppCompatDialogFragment() {

    /**
     * Set in onCreateDialog, so binding throws if it is read before the dialog is created.
     */
    private var _binding: DialogAddCouponCodeBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Drops the title bar and clears the window background, so only the layout's own shape
        // shows, centered.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
        return container
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogAddCouponCodeBinding.inflate(LayoutInflater.from(context))
        // Bundle.getBoolean gives false for a missing key, so the true default applies only when
        // no arguments bundle was set at all.
        val isComeFromMenu = arguments?.getBoolean("isComeFromMenu") ?: true

        binding.tvRightText.setOnClickListener {
            // Trimmed, so a code of spaces alone counts as empty.
            val couponCode = binding.etCouponCode.text.toString().trim()
            if (couponCode.isEmpty()) {
                CustomAlertDialog.createSimpleDialog(
                    getString(R.string.common_please_fill_in_mandatory),
                    activity as Activity
                )
            } else {
                // The code and the mode travel together in one bundle, so the receiver can tell
                // where the redeem started.
                setFragmentResult(
                    "redeemCouponCodeRequestKey",
                    bundleOf("couponCode" to couponCode, "isComeFromMenu" to isComeFromMenu)
                )
                dismiss()
            }
        }
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
    }
}
