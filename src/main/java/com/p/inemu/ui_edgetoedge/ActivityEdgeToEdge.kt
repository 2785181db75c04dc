package com.p.inemu.ui_edgetoedge

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

/**
 * An activity whose content draws behind the transparent status and navigation bars; views that
 * must stay off them take the insets (InsetConstraint, InsetLinear).
 */
open class ActivityEdgeToEdge : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
    }
}
