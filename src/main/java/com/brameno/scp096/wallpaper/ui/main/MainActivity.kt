/*
 * Hosts the toolbar, navigation drawer and navigation host, and turns view-model commands into
 * screen changes. Drawer taps and search results both go into viewModel.navigate, and the view
 * model answers with ViewCommand values. The command flow is handed, with the activity, to
 * FlowObserver, and each command goes to a goTo method. That method either moves within the
 * navigation graph or starts another activity, a custom tab or an external browser.
 * configRepository.searchEnable decides both whether SearchService starts and which options menu
 * is inflated.
 */
package com.brameno.scp096.wallpaper.ui.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.navOptions
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.brameno.scp096.wallpaper.R
import com.brameno.scp096.wallpaper.databinding.ActivityMainBinding
import com.brameno.scp096.wallpaper.helpers.FlowObserver
import com.brameno.scp096.wallpaper.repositories.ConfigRepository
import com.brameno.scp096.wallpaper.services.SearchService
import com.brameno.scp096.wallpaper.ui.browser_fullscreen.BrowserFullscreenActivity
import com.brameno.scp096.wallpaper.ui.main.MainViewModel.ViewCommand
import com.brameno.scp096.wallpaper.ui.search.SearchActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

/** Main app activity. */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    companion object {
        /** The toolbar navigation click: opens the drawer. */
        @JvmStatic
        fun openDrawer(activity: MainActivity, view: View) {
            activity.binding.drawerLayout.open()
        }
    }

    /**
     * Hilt fills this during super.onCreate, so it is only read after that call in onCreate and
     * onCreateOptionsMenu.
     */
    @Inject
    /** Hilt injected repositories */
    lateinit var configRepository: ConfigRepository

    /**
     * Lazy because the navigation host view exists only after setContentView; it is first used by
     * commands or menu taps that come after onCreate.
     */
    private val nav by lazy { Navigation.findNavController(this, R.id.fragment) }

    internal val viewModel: MainViewModel by viewModels()

    /**
     * Assigned at the start of onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: ActivityMainBinding

    /** Result listener for search activity. */
    private val searchPageResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Results other than RESULT_OK, or with no data, are dropped, so a cancelled
                // search leaves the current page as is.
                result.data?.let { data ->
                    val title = data.getStringExtra("title") ?: ""
                    val type = data.getStringExtra("type") ?: ""
                    val url = data.getStringExtra("url") ?: ""
                    // Missing extras fall back to empty strings, and extra falls back to an empty
                    // JSON object. For example, a result carrying only title and url is forwarded
                    // with type "" and extra "{}".
                    val extra = data.getStringExtra("extra") ?: JSONObject().toString()
                    viewModel.navigate(false, title, type, url, extra)
                }
            }
        }

    /** Initial activity. */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first, because Hilt injection and the activity's restored state depend on it.
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Opens the drawer from the toolbar's navigation button; the listener is attached even
        // when the drawer is disabled.
        binding.toolbar.setNavigationOnClickListener { openDrawer(this, it) }

        // observe viewModel state
        viewModel.drawerLiveData.observe(this) { state ->
            // set up drawer toggle icon
            if (!state.enableDrawer) return@observe
            // The menu icon is set only when the state enables the drawer; otherwise the early
            // return leaves the toolbar without this icon.
            binding.toolbar.navigationIcon =
                ContextCompat.getDrawable(this, R.drawable.ic_menu)

            // init nav drawer list view
            binding.drawerList.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
                // A fresh adapter is built on each state emission. A tap closes the drawer before
                // asking the view model to navigate, so the drawer is not left open over the new
                // page.
                adapter = DrawerAdapter(state.drawerWithIcon, state.drawerMenuList) { item ->
                    binding.drawerLayout.close()
                    viewModel.navigate(
                        false,
                        item.pageTitle,
                        item.pageType,
                        item.pageUrl,
                        item.pageExtra
                    )
                }
            }
        }
        // The when covers every ViewCommand subtype, and each one maps to exactly one goTo method.
        FlowObserver(this, viewModel.viewCommand.onEach { cmd ->
            when (cmd) {
                is ViewCommand.GoToWebPage ->
                    goToWebPage(cmd.isHomePage, cmd.title, cmd.url, cmd.extra)
                is ViewCommand.GoToContentPage ->
                    goToContentPage(cmd.isHomePage, cmd.title, cmd.url, cmd.extra)
                is ViewCommand.GoToMusicPage ->
                    goToMusicPage(cmd.isHomePage, cmd.title, cmd.url, cmd.extra)
                is ViewCommand.GoToWallpaperPage ->
                    goToWallpaperPage(cmd.isHomePage, cmd.title, cmd.url, cmd.extra)
                is ViewCommand.GoToFullscreenPage -> goToFullscreenPage(cmd.title, cmd.url)
                is ViewCommand.GoToCustomTabChrome -> goToCustomTabChrome(cmd.url)
                is ViewCommand.GoToBrowser -> goToBrowser(cmd.url)
            }
        }) {}

        // start search service
        if (configRepository.searchEnable) {
            // The search service is started only when search is enabled in the config.
            startService(Intent(this, SearchService::class.java))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The same flag chooses between the menu with a search item and the one without, so
        // R.id.search can only be tapped when search is enabled.
        if (configRepository.searchEnable) menuInflater.inflate(R.menu.menu_main, menu)
        else menuInflater.inflate(R.menu.menu_main_without_search, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home goes through the view model, while settings navigates directly without
            // producing a command.
            R.id.home -> viewModel.navigateToHome()
            R.id.search -> goToSearchPage()
            R.id.setting -> nav.navigate(R.id.settingFragment)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun goToWebPage(isHomePage: Boolean, title: String, url: String, extra: String) {
        // For a home page, popUpTo homeFragment with inclusive removes homeFragment and everything
        // above it before pushing, so the new page becomes the root of the back stack. Otherwise
        // the default options push it on top of the current page.
        val navOptions = if (isHomePage) navOptions { popUpTo(R.id.homeFragment) { inclusive = true } } else NavOptions.Builder().build()
        nav.navigate(
            R.id.webFragment,
            bundleOf("title" to title, "url" to url, "extra" to extra),
            navOptions
        )
    }

    private fun goToMusicPage(isHomePage: Boolean, title: String, url: String, extra: String) {
        // Same back-stack rule as goToWebPage, with musicFragment as the destination.
        val navOptions = if (isHomePage) navOptions { popUpTo(R.id.homeFragment) { inclusive = true } } else NavOptions.Builder().build()
        nav.navigate(
            R.id.musicFragment,
            bundleOf("title" to title, "url" to url, "extra" to extra),
            navOptions
        )
    }

    private fun goToContentPage(isHomePage: Boolean, title: String, url: String, extra: String) {
        // Same back-stack rule, with pageFragment as the destination.
        val navOptions = if (isHomePage) navOptions { popUpTo(R.id.homeFragment) { inclusive = true } } else NavOptions.Builder().build()
        nav.navigate(
            R.id.pageFragment,
            bundleOf("title" to title, "url" to url, "extra" to extra),
            navOptions
        )
    }

    private fun goToWallpaperPage(isHomePage: Boolean, title: String, url: String, extra: String) {
        // Same back-stack rule, with wallpaperFragment as the destination.
        val navOptions = if (isHomePage) navOptions { popUpTo(R.id.homeFragment) { inclusive = true } } else NavOptions.Builder().build()
        nav.navigate(
            R.id.wallpaperFragment,
            bundleOf("title" to title, "url" to url, "extra" to extra),
            navOptions
        )
    }

    private fun goToFullscreenPage(title: String, url: String) {
        // Only title and url are passed to the full-screen activity; extra is not forwarded.
        startActivity(Intent(this, BrowserFullscreenActivity::class.java).apply {
            putExtra("title", title)
            putExtra("url", url)
        })
    }

    private fun goToCustomTabChrome(url: String) {
        // Uses default custom-tab settings.
        val intent = CustomTabsIntent.Builder()
            .build()
        intent.launchUrl(this, Uri.parse(url))
    }

    private fun goToSearchPage() {
        // Launched through searchPageResult, so the chosen page comes back to the result callback
        // above.
        searchPageResult.launch(Intent(this, SearchActivity::class.java))
    }

    private fun goToBrowser(url: String) {
        // A plain ACTION_VIEW intent; startActivity throws ActivityNotFoundException if no app can
        // open the URL.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        startActivity(intent)
    }

}
