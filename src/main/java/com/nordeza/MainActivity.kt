package com.nordeza

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nordeza.ui.HomeFragment

/**
 * The launcher: holds R.id.container, in which HomeFragment is the root screen, off the back stack.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, HomeFragment()).commit()
        }
    }
}
