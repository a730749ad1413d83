package com.nordeza

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.nordeza.ui.HomeFragment
import com.nordeza.ui.MineFragment

/**
 * The launcher: holds R.id.container, in which HomeFragment is the root screen, off the back stack,
 * and the bottom bar's two tabs, 首页 and 我的.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.tabHome).setOnClickListener { show(HomeFragment()) }
        findViewById<View>(R.id.tabMine).setOnClickListener { show(MineFragment()) }
        // Only on a fresh start: after recreation the fragment manager restores the shown screen,
        // and adding one here would put a second one on top.
        if (savedInstanceState == null) show(HomeFragment())
    }

    /** Shows a tab's root screen, leaving whatever was opened from the other one. */
    private fun show(fragment: Fragment) {
        // Empties the back stack, so a tab click always lands on that tab's root screen.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
