/*
 * Shows a spinner of two language labels, preselected from LoginedInfoModel.currentLanguage. A tap
 * on the right text sends the code at the chosen position as a fragment result and closes the
 * dialog. The spinner's label array and languageCodes must keep the same order, because a position
 * in one indexes the other.
 */
package com.zensaren.ui.settings

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.zensaren.R
import com.zensaren.databinding.DialogSelectLanguageBinding
import com.zensaren.model.LoginedInfoModel

/**
 * Offers Chinese and English and hands the choice, "zh" or "en", to SettingsFragment under
 * "settingFragmentRequestKeyFromSelectLanguageDialog".
 */
class SelectLanguageDialogFragment : AppCompatDialogFragment() {

    private var _binding: DialogSelectLanguageBinding? = null
    private val binding get() = _binding!!

    /** The codes in the spinner's order. */
    private val languageCodes = arrayOf("zh", "en")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window settings for the dialog that onCreateDialog built: no title, a transparent frame,
        // and centred.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setGravity(Gravity.CENTER)
        return container
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated here because the root view is passed to the AlertDialog through setView.
        _binding = DialogSelectLanguageBinding.inflate(LayoutInflater.from(context))

        binding.spLanguageSelect.adapter = ArrayAdapter(
            requireContext(),
            R.layout.custom_simple_spinner_dropdown_item,
            arrayOf(getString(R.string.dialog_select_language_zh), getString(R.string.dialog_select_language_en))
        )
        // Only "en" selects position 1; any other value, including an unset one, selects position
        // 0, the Chinese label.
        binding.spLanguageSelect.setSelection(if (LoginedInfoModel.currentLanguage == "en") 1 else 0)

        binding.tvRightText.setOnClickListener {
            // selectedItemPosition indexes languageCodes directly: position 0 sends "zh" and
            // position 1 sends "en".
            setFragmentResult(
                "settingFragmentRequestKeyFromSelectLanguageDialog",
                bundleOf("lang" to languageCodes[binding.spLanguageSelect.selectedItemPosition])
            )
            dismiss()
        }
        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()
    }
}
