/*
 * Checks RateViewModel's page flow and the events it sends to a RateListener. JUnit makes a new
 * instance per test, so init wires a fresh view model each time. The listener records every event,
 * and page holds the last page observed, -1 until lastAndObserve delivers one. The traces show
 * page 1 for stars, 2 for the question after a low rate, 3 for feedback, and 0 after closing.
 */
package shared.rate

import org.junit.Assert.assertEquals
import org.junit.Test

class RateViewModelTest {
    private val viewModel = RateViewModel()
    private val told = mutableListOf<String>()
    private var page = -1

    init {
        viewModel.addListener(object : RateListener {
            override fun onRate(stars: Int) { told += "rate $stars" }
            override fun onRateInStore() { told += "store" }
            override fun onFeedback(text: String) { told += "feedback $text" }
            override fun onClose() { told += "close" }
        })
        viewModel.page.lastAndObserve { page = it }
    }

    @Test
    fun lowRatingMovesToTheQuestionThenToFeedbackSentAsTheRate() {
        viewModel.show(false)
        viewModel.rate()
        // rate() with no star selected stays on page 1 and tells nothing.
        assertEquals("no rate without a star", 1, page)
        viewModel.selectStar(3)
        viewModel.rate()
        assertEquals(2, page)
        viewModel.yes()
        assertEquals(3, page)
        // With true, the text is sent first, then the stored 3 stars as the rate, then the close.
        viewModel.feedback("slow", true)
        assertEquals(0, page)
        assertEquals(listOf("feedback slow", "rate 3", "close"), told)
    }

    @Test
    fun fiveStarsRateInStore() {
        viewModel.show(false)
        viewModel.selectStar(5)
        viewModel.rateInStore()
        assertEquals(listOf("rate 5", "store", "close"), told)
    }

    @Test
    fun declinedQuestionCountsAsRatedButCloseAndStraightFeedbackDoNot() {
        viewModel.show(false)
        viewModel.selectStar(2)
        viewModel.rate()
        // no() after the question reports the rate and closes without feedback.
        viewModel.no()
        assertEquals(listOf("rate 2", "close"), told)

        told.clear()
        viewModel.show(false)
        viewModel.close()
        // show(true) opens straight on the feedback page.
        viewModel.show(true)
        assertEquals(3, page)
        // With false, only the text and the close are reported; no rate is sent.
        viewModel.feedback("idea", false)
        assertEquals(listOf("close", "feedback idea", "close"), told)
    }
}
