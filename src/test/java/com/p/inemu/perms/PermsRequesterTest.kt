/*
 * Checks that PermsRequester stops requesting at its count limit and then reports the check result
 * once. After that, further starts are ignored until allowStart is called.
 */
package com.p.inemu.perms

import org.junit.Assert.assertEquals
import org.junit.Test

class PermsRequesterTest {

    @Test
    fun requestsUpToTheLimitThenCompletesWithTheCheck() {
        var requests = 0
        val results = mutableListOf<Boolean>()
        val requester = PermsRequester(
            requestCountLimit = 2,
            requestAction = { requests++; it.requestActionComplete() },
            checkAction = { false },
            onComplete = { results += it }
        )
        // Each request completes at once, so a single tryStart runs both allowed requests and then
        // completes with the check result false.
        requester.tryStart()
        assertEquals(2, requests)
        assertEquals(listOf(false), results)

        requester.tryStart()
        assertEquals("no new run before allowStart", 2, requests)
        requester.allowStart()
        requester.checkAction = { requests >= 3 }
        requester.tryStart()
        assertEquals(3, requests)
        assertEquals(listOf(false, true), results)
    }
}
