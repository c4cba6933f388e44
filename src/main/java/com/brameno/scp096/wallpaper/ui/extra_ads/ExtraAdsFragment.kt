/*
 * Builds one AdMrecHelper from the navigation arguments each time the view is created. It forwards
 * resume and pause to the helper and destroys it together with the view.
 */
package com.brameno.scp096.wallpaper.ui.extra_ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.brameno.scp096.wallpaper.databinding.ExtraAdsFragmentBinding
import com.brameno.scp096.wallpaper.helpers.AdMrecHelper

/**
 * Shows one MREC ad from the arguments adNetwork, unitId and keywords, with a button that goes
 * back. When the ad fails to load only the button shows.
 */
class ExtraAdsFragment : Fragment() {
    private var adMrecHelper: AdMrecHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ExtraAdsFragmentBinding.inflate(inflater, container, false)
        // requireArguments throws if the fragment opens without arguments. Each missing entry
        // becomes an empty string or an empty keyword list.
        val args = requireArguments()
        adMrecHelper = AdMrecHelper(
            binding.adContainer,
            requireActivity(),
            args.getString("adNetwork").orEmpty(),
            args.getString("unitId").orEmpty(),
            args.getStringArray("keywords")?.toList().orEmpty(),
            "MREC"
        ).apply { load() }
        binding.close.setOnClickListener { findNavController().popBackStack() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        adMrecHelper?.onResume()
    }

    override fun onPause() {
        // The helper pauses before the fragment's own onPause, the mirror of onResume, where it
        // resumes after super.
        adMrecHelper?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        adMrecHelper?.onDestroy()
        // Cleared so the destroyed helper is not reused; the next onCreateView builds a new one.
        adMrecHelper = null
        super.onDestroyView()
    }
}
