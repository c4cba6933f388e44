/*
 * Offers a bottom sheet that sets the image at a content URI as the home screen wallpaper, the
 * lock screen wallpaper, or both. onCreateView wires each button to a static handler in the
 * companion object and passes the sheet and one WallpaperManager. Each handler reads the URI from
 * the fragment arguments and streams the image through the content resolver into WallpaperManager.
 * On success it calls the success callback and dismisses the sheet. Any exception or error in
 * these steps, a missing URI included, instead shows a long failure toast and leaves the sheet
 * open.
 */
package com.brameno.scp096.wallpaper.ui.wallpaper

import android.app.WallpaperManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.databinding.WallpaperSetChoiceBinding

class SetWallpaperBottomSheet(
    uri: Uri? = null,
    private val onWallpaperSetSuccess: () -> Unit = {}
) : BottomSheetDialogFragment() {

    // Runs at construction, before the fragment is attached, so the URI is already in the
    // arguments when Android saves them.
    init {
        arguments = bundleOf("uri" to uri)
    }

    /**
     * Kept in the arguments, so a sheet that Android recreates still sets the chosen image. The
     * success callback is not kept: a recreated sheet has the empty default.
     */
    private val uri: Uri? get() = arguments?.getParcelable("uri")

    private var _binding: WallpaperSetChoiceBinding? = null
    // Valid only after onCreateView has set _binding; reading it while _binding is null throws.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WallpaperSetChoiceBinding.inflate(inflater, container, false)

        // Built from the application context, so the manager is not tied to the hosting activity.
        val wallpaperManager = WallpaperManager.getInstance(requireContext().applicationContext)

        binding.btnHomeScreen.setOnClickListener { onHomeScreenClick(this, wallpaperManager, it) }

        binding.btnLockScreen.setOnClickListener { onLockScreenClick(this, wallpaperManager, it) }

        binding.btnHomeScreenLockScreen.setOnClickListener { onHomeAndLockScreenClick(this, wallpaperManager, it) }

        binding.btnCancel.setOnClickListener { onCancelClick(this, it) }

        return binding.root
    }

    companion object {

        const val TAG = "SetWallpaperBottomSheet"

        /**
         * The handlers run inside with(sheet), so requireContext, uri, getString, dismiss and the
         * callback all resolve on the sheet that was passed in.
         */
        @JvmStatic
        fun onHomeScreenClick(sheet: SetWallpaperBottomSheet, wallpaperManager: WallpaperManager, view: View) = with(sheet) {
            try {
                // uri!! throws when no URI was given, and the catch turns that into the failure
                // toast. use closes the stream even when setStream throws.
                requireContext().contentResolver.openInputStream(uri!!).use { inputStream ->
                    wallpaperManager.setStream(inputStream)
                }
                // Reached only after setStream returns, so the callback never runs for a failed
                // set.
                onWallpaperSetSuccess()
                dismiss()
            } catch (e: Throwable) {
                Toast.makeText(
                    context,
                    getString(R.string.failed_to_set_wallpaper),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        @JvmStatic
        fun onLockScreenClick(sheet: SetWallpaperBottomSheet, wallpaperManager: WallpaperManager, view: View) = with(sheet) {
            // The catch takes Throwable rather than Exception because the branch below API 24
            // throws an Error.
            try {
                requireContext().contentResolver.openInputStream(uri!!).use { inputStream ->
                    // The flagged setStream overload and FLAG_LOCK exist only from API 24. Below
                    // that, nothing can be set, so the failure is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        wallpaperManager.setStream(inputStream, null, true, WallpaperManager.FLAG_LOCK)
                    else
                        throw Error(getString(R.string.failed_to_set_wallpaper))
                }
                onWallpaperSetSuccess()
                dismiss()
            } catch (e: Throwable) {
                Toast.makeText(
                    context,
                    getString(R.string.failed_to_set_wallpaper),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        @JvmStatic
        fun onHomeAndLockScreenClick(sheet: SetWallpaperBottomSheet, wallpaperManager: WallpaperManager, view: View) = with(sheet) {
            try {
                requireContext().contentResolver.openInputStream(uri!!).use { inputStream ->
                    wallpaperManager.setStream(inputStream)
                }
                // Below API 24 only the first setStream runs, and success is still reported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The first stream is consumed by now, so read the image again
                    requireContext().contentResolver.openInputStream(uri!!).use { lockInputStream ->
                        wallpaperManager.setStream(lockInputStream, null, true, WallpaperManager.FLAG_LOCK)
                    }
                }
                onWallpaperSetSuccess()
                dismiss()
            } catch (e: Throwable) {
                Toast.makeText(
                    context,
                    getString(R.string.failed_to_set_wallpaper),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        /**
         * Only dismisses; the success callback is not called.
         */
        @JvmStatic
        fun onCancelClick(sheet: SetWallpaperBottomSheet, view: View) = sheet.dismiss()
    }
}
