/*
 * Hosts the navigation graph with the toolbar as action bar, hiding or showing the bar and its up
 * arrow per destination. Logout clears the app's preferences and starts a fresh MainActivity while
 * finishing this one.
 */
package com.altevel.paumobile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.altevel.paumobile.databinding.ActivityMainBinding
import com.altevel.paumobile.util.showDialog2B

class MainActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before the layout is inflated so the inflated views pick it up.
        setTheme(R.style.AppTheme)

        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        NavigationUI.setupActionBarWithNavController(this, navController)
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when(destination.id){
                R.id.loginFragment -> {
                    supportActionBar?.hide()
                }

                R.id.mainFragment -> {
                    supportActionBar?.hide()
                }

                // Unlike other unlisted screens, the exams screen shows the bar without an up
                // arrow.
                R.id.examsFragment -> {
                    supportActionBar?.show()
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    supportActionBar?.setDisplayShowHomeEnabled(false)
                }

                else -> {
                    supportActionBar?.show()
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.setDisplayShowHomeEnabled(true)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_logout -> {
                logout()
            }

            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Handled items are not consumed here: the call still reaches super and its result is
        // returned.
        return super.onOptionsItemSelected(item)
    }

    private fun logout() {
        // The listener clears preferences first, then relaunches with CLEAR_TOP and finishes this
        // instance, so the UI is rebuilt after the data is gone.
        showDialog2B(this, getString(R.string.logout), listener = {
            clearPrefs()
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        })
    }

    private fun clearPrefs() {
        // clear removes every key in this file; apply updates the in-memory copy at once and
        // writes to disk in the background.
        val preferences = getSharedPreferences("SIGMAPAU", Context.MODE_PRIVATE)
        preferences.edit().clear().apply()
    }

}
