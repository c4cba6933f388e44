package com.brameno.scp096.wallpaper.ui.wallpaper

import android.app.WallpaperManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.databinding.WallpaperSetChoiceBinding

class SetWallpaperBottomSheet(
    private val uri: Uri?,
    private val onWallpaperSetSuccess: () -> Unit
) : BottomSheetDialogFragment() {

    private var _binding: WallpaperSetChoiceBinding? = null
    /**
     * Non-null only after onCreateView has run. Reading it earlier throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = WallpaperSetChoiceBinding.inflate(inflater, container, false)

        // The application context keeps the manager from holding onto this fragment's context.
        val wallpaperManager = WallpaperManager.getInstance(requireContext().applicationContext)

        binding.btnHomeScreen.setOnClickListener { a(this, wallpaperManager, it) }

        binding.btnLockScreen.setOnClickListener { c(this, wallpaperManager, it) }

        binding.btnHomeScreenLockScreen.setOnClickListener { d(this, wallpaperManager, it) }

        binding.btnCancel.setOnClickListener { b(this, it) }

        return binding.root
    }

    companion object {

        const val TAG = "SetWallpaperBottomSheet"

        @JvmStatic
        fun a(sheet: SetWallpaperBottomSheet, wallpaperManager: WallpaperManager, view: View) = with(sheet) {
            try {
                val inputStream = requireContext().contentResolver.openInputStream(uri!!)
                wallpaperManager.setStream(inputStream)
                // The callback runs before dismiss, while the fragment is still attached.
                onWallpaperSetSuccess()
                dismiss()
            } catch (e: Error) {
                Toast.makeText(
                    context,
                    getString(R.string.failed_to_set_wallpaper),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        @JvmStatic
        fun c(sheet: SetWallpaperBottomSheet, wallpaperManager: WallpaperManager, view: View) = with(sheet) {
            try {
                val inputStream = requireContext().contentResolver.openInputStream(uri!!)
                // The flagged setStream overload and FLAG_LOCK exist only from API 24. Below that,
                // nothing is set, yet success is still reported and the sheet dismissed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    // A null crop hint uses the whole image. true allows the wallpaper to be
                    // backed up.
                    wallpaperManager.setStream(inputStream, null, true, WallpaperManager.FLAG_LOCK)
                onWallpaperSetSuccess()
                dismiss()
            } catch (e: Error) {
                Toast.makeText(
                    context,
                    getString(R.string.failed_to_set_wallpaper),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        @JvmStatic
        fun d(sheet: SetWallpaperBottomSheet, wallpaperManager: WallpaperManager, view: View) = with(sheet) {
            try {
                // The home wallpaper is set first. If the lock-screen call then fails, the home
                // change stays.
                val inputStream = requireContext().contentResolver.openInputStream(uri!!)
                wallpaperManager.setStream(inputStream)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The first stream is consumed by now, so read the image again
                    val lockInputStream = requireContext().contentResolver.openInputStream(uri)
                    wallpaperManager.setStream(lockInputStream, null, true, WallpaperManager.FLAG_LOCK)
                }
                onWallpaperSetSuccess()
                dismiss()
            } catch (e: Error) {
                Toast.makeText(
                    context,
                    getString(R.string.failed_to_set_wallpaper),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        @JvmStatic
        fun b(sheet: SetWallpaperBottomSheet, view: View) = sheet.dismiss()
    }
}
