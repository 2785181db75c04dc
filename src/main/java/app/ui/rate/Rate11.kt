package app.ui.rate

import android.content.Context
import android.view.LayoutInflater

import app.databinding.Rate11Binding

/**
 * The rate11 layout with the behaviour of [Rate2Base]; the layout holds every view Rate5Binding binds.
 */
class Rate11(context: Context) : Rate2Base(context, Rate11Binding.inflate(LayoutInflater.from(context), null, false).root)
