/*
 * Shows the fixed activity_sorry layout and nothing else; this screen has no other behaviour.
 */
package com.dralatro.ui.screen.extra

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dralatro.particle.ly.lyrical.status.maker.R

class SorryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sorry)
    }
}
