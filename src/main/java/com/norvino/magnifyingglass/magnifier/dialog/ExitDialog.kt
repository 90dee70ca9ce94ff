package com.norvino.magnifyingglass.magnifier.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvino.magnifyingglass.magnifier.databinding.ExitBottomSheetBinding

/**
 * Bottom sheet shown on back from the menu once the app is rated; its exit row ends the app.
 */
class ExitDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = ExitDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ExitBottomSheetBinding.inflate(inflater, container, false)
        binding.layoutExit.setOnClickListener { requireActivity().finishAffinity() }
        return binding.root
    }
}
