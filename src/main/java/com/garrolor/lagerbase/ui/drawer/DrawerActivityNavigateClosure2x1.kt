package com.garrolor.lagerbase.ui.drawer

/**
 * Lets [Navigate] quit the app through the owning [DrawerActivity].
 */
class DrawerActivityNavigateClosure2x1 internal constructor(private val drawerActivity: DrawerActivity) : Navigate.Callback {
    override fun requestQuit() {
        // canQuit is set before the back press, so that press already sees it as true.
        drawerActivity.canQuit = true
        drawerActivity.onBackPressed()
    }
}
