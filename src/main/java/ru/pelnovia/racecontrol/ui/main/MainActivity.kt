/*
 * Sets up the main screen: it inflates the bound layout, makes its toolbar the action bar, then
 * ties that bar to the nav host's controller so titles follow navigation.
 */
package ru.pelnovia.racecontrol.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import dagger.hilt.android.AndroidEntryPoint
import ru.pelnovia.racecontrol.R
import ru.pelnovia.racecontrol.databinding.ActivityMainBinding

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    private val vb: ActivityMainBinding by lazy(LazyThreadSafetyMode.NONE){
        ActivityMainBinding.inflate(layoutInflater)
    }
    /**
     * This is resolved on first use, which must come after setContentView so that the nav host
     * fragment exists.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)
        setSupportActionBar(vb.toolbar)
        // This needs the toolbar to be set as the support action bar first.
        setupActionBarWithNavController(navController)
    }
}
