/*
 * Inflates the home screen layout through view binding and returns its root as the fragment's
 * view; the fragment has no other behaviour.
 */
package com.brameno.scp096.wallpaper.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brameno.scp096.wallpaper.databinding.HomeFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Stays null until onCreateView assigns it.
     */
    private var binding: HomeFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = HomeFragmentBinding.inflate(inflater, container, false)
        // The non-null assertion holds because the binding was assigned on the line above.
        return binding!!.root
    }

}
