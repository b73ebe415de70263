/*
 * Hosts the drawer-based main screen: onCreate builds the view binding, window and message
 * handlers, a custom centred action bar title and the drawer entries, then listens to navigation
 * so the title and the visibility of the drawer items follow the current destination. Many App
 * LiveData sources and each destination change all funnel into updateMenu, which reads only the
 * navController state. Drawer item clicks close the drawer and hand off to the lazily built
 * navigate object. Back presses are routed by canQuit and by whether the home destination is
 * current.
 */
package com.garrolor.lagerbase.ui.drawer

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import com.google.android.material.snackbar.Snackbar
import com.garrolor.lagerbase.R
import com.garrolor.lagerbase.activities.common.ToastMessages
import com.garrolor.lagerbase.common.extensions.Globals
import com.garrolor.lagerbase.common.extensions.contains
import com.garrolor.lagerbase.common.extensions.currentIs
import com.garrolor.lagerbase.common.extensions.ifSet
import com.garrolor.lagerbase.common.soundPlayer.SoundPlayer
import com.garrolor.lagerbase.common.ui.LayouterForMessages
import com.garrolor.lagerbase.common.ui.SnackHandler
import com.garrolor.lagerbase.common.ui.WindowHandler
import com.garrolor.lagerbase.common.ui.WindowHandlerInterface
import com.garrolor.lagerbase.data.App
import com.garrolor.lagerbase.databinding.DrawerActivityBinding

/**
 * Satisfies WindowHandlerInterface through windowHandler, which is created lazily on first access.
 */
class DrawerActivity : AppCompatActivity(), WindowHandlerInterface {

    /**
     * Closes the app on Back press
     */
    var canQuit = false

    /**
     * Reads the lateinit binding on every access, so it throws if used before onCreate has
     * assigned binding.
     */
    private val drawerLayout: DrawerLayout get() = binding.drawerLayout
    /**
     * Resolved on each access from the nav host fragment, so it only works after setContentView
     * has attached the layout.
     */
    val navController: NavController
        get() = findNavController(R.id.nav_host_fragment_content_drawer)

    private lateinit var binding: DrawerActivityBinding

    override val windowHandler: WindowHandler by lazy { WindowHandler(this) }
    private var toastHandler: ToastMessages.Handler? = null

    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Lazy, so navController is first looked up on the first drawer click or back press, when the
     * content view already exists.
     */
    val navigate: Navigate by lazy { Navigate(navController, DrawerActivityNavigateClosure2x1(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run first, because drawerLayout, the toast layouter and the menu lookups below all
        // read binding.
        binding = DrawerActivityBinding.inflate(layoutInflater)
        windowHandler.onCreate()

        setContentView(binding.root)
        setToastHandler()


        setSupportActionBar(binding.appBarDrawer.toolbar)

        // The toolbar is passed only as the parent for layout params; attachToRoot is false
        // because setCustomView attaches the view.
        val actionbarView =
            layoutInflater.inflate(R.layout.custom_actionbar, binding.appBarDrawer.toolbar, false)
        val params: ActionBar.LayoutParams =
            ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER)
        // Setting only DISPLAY_SHOW_CUSTOM clears the other display flags, so the standard title
        // is hidden and the actionbar_title view shows the text instead.
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        supportActionBar?.setCustomView(actionbarView, params)
        binding.appBarDrawer.fab.setOnClickListener { view ->
            Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                .setAction("Action", null).show()

        }
        binding.appBarDrawer.menuButton.setOnClickListener {

            drawerLayout.openDrawer(GravityCompat.START)
        }

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val topLevel = setOf(
            R.id.nav_home,
            R.id.nav_item_home,
            R.id.nav_item_login,
            R.id.nav_item_settings,
            R.id.nav_item_quit,
            R.id.nav_item_info,
        )
        // Because drawerLayout is passed in, navigateUp on any of these top-level destinations
        // opens the drawer instead of popping back.
        appBarConfiguration = AppBarConfiguration(topLevel, drawerLayout)
        // Also runs once for the current destination when the listener is added, so the title and
        // menu are set right away.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            // The password screen takes its title from the current password settings
            val header: CharSequence? =
                if (destination.id == R.id.nav_password) Globals.getString(
                    ifSet(
                        App.navData.password.currentData.value?.settings?.resTitle,
                        DrawerActivityOnCreateTitleClosure3x1,
                        DrawerActivityOnCreateTitleClosure3x2
                    )
                ) else destination.label
            // If the custom view or its TextView is missing, the safe calls skip the update
            // instead of crashing.
            supportActionBar?.customView?.findViewById<TextView>(R.id.actionbar_title)?.text =
                header
            updateMenu()
        }
        // Each of these observers re-runs updateMenu with the activity as lifecycle owner, so
        // updates stop when the activity is destroyed.
        App.loginData.observe(this) { updateMenu() }

        App.navData.incoming.articleBez.observe(this) { updateMenu() }
        App.navData.incoming.article.observe(this) { updateMenu() }
        App.navData.incoming.referenceValue.observe(this) { updateMenu() }

        App.navData.instock.article.observe(this) { updateMenu() }
        App.navData.instock.articleBez.observe(this) { updateMenu() }
        App.navData.instock.location.observe(this) { updateMenu() }

        App.navData.inventory.articleBez.observe(this) { updateMenu() }
        App.navData.inventory.article.observe(this) { updateMenu() }

        App.navData.order.article.observe(this) { updateMenu() }
        App.navData.order.articleBez.observe(this) { updateMenu() }
        App.navData.order.picking.observe(this) { updateMenu() }
        App.navData.order.reference.observe(this) { updateMenu() }

        App.navData.relocate.articleBez.observe(this) { updateMenu() }
        App.navData.relocate.article.observe(this) { updateMenu() }
        App.navData.relocate.from.observe(this) { updateMenu() }

        App.navData.returning.commission.picking.observe(this) { updateMenu() }
        App.navData.returning.commission.pickingposition.observe(this) { updateMenu() }
        App.navData.returning.commission.returnQuantity.observe(this) { updateMenu() }

        App.navData.returning.delivery.deliverynote.observe(this) { updateMenu() }
        App.navData.returning.delivery.deliverynoteposition.observe(this) { updateMenu() }
        App.navData.returning.delivery.returnQuantity.observe(this) { updateMenu() }
        // Runs after setContentView, since the click listeners look items up in navView.menu.
        initNavigators()
    }

    /**
     * Returning true consumes the click, so the NavigationView does no default handling; the
     * drawer closes before the action runs.
     */
    private fun setMenuItemClickListener(navId: Int, action: () -> Unit) {
        // findItem is used without a null check, so every navId passed here must exist in the
        // drawer menu.
        binding.navView.menu.findItem(navId).setOnMenuItemClickListener {
            drawerLayout.closeDrawer(GravityCompat.START)
            action()
            true
        }
    }

    /**
     * Example: on nav_home the Home item is hidden; the Login item stays hidden while
     * navController.contains(R.id.nav_login) is true.
     */
    private fun updateMenu() {
        showItem(R.id.nav_item_home, !navController.currentIs(R.id.nav_home))
        showItem(R.id.nav_item_login, !navController.contains(R.id.nav_login))
    }

    private fun setToastHandler() {
        val layouter = LayouterForMessages(this, binding.layoutForMessagesOfActivity)
        toastHandler =
            ToastMessages.Handler(this, layouter, SnackHandler.create(layouter))
    }

    private fun showItem(id: Int, show: Boolean) {
        val item = binding.navView.menu.findItem(id)
        // Unlike setMenuItemClickListener, an id that is not in the menu is simply ignored here.
        item?.isVisible = show
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        windowHandler.onPostCreate()
        // Repeats the refresh after the activity is fully created, so the initial visibility
        // matches the start destination.
        updateMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.drawer, menu)
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default Up handling when the NavController cannot handle Up itself.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()

    }

    private fun initNavigators() {
        setMenuItemClickListener(R.id.nav_item_home) {
            navigate.toHome()
        }
        setMenuItemClickListener(R.id.nav_item_login) {
            navigate.toLogin()
        }
        setMenuItemClickListener(R.id.nav_item_settings) {
            navigate.toSettings()
        }
        setMenuItemClickListener(R.id.nav_item_quit) {
            navigate.toQuit()
        }
        setMenuItemClickListener(R.id.nav_item_info) {
            navigate.toInfo()
        }


    }

    override
    fun onBackPressed() {
        // Checked in order: with canQuit set, the Good sound plays and finish runs in its
        // callback; otherwise, on nav_home, Back asks to quit; anywhere else the default Back
        // behaviour applies.
        if (canQuit) SoundPlayer.play(SoundPlayer.Sounds.Good, SoundPlayer.Sync.Lazy) { finish() }
        else
            if (navController.currentIs(R.id.nav_home, true)) navigate.toQuit()
            else
                super.onBackPressed()
    }
}
