package com.p.inemu.premium

interface PremiumListener {
    /**
     * isPremiumForTime is true only for a premium limited in time; setPremium never gives one.
     */
    fun onPremiumChanged(isPremium: Boolean, isPremiumForTime: Boolean) {}
}
