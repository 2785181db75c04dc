/*
 * Runs a rating screen as a FrameLayout whose three pages and five stars are driven by a
 * RateViewModel. start attaches the bound layout, hides every page and routes each click to a view
 * model action. It then observes the star count, which redraws the checked stars, the smile image
 * and the rate buttons. It also observes the page number, which hides the previous page and shows
 * the new one. release passes cleanup to the view model.
 */
package app.ui.rate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import app.R
import app.databinding.Rate5Binding

import com.p.inemu.ui.CheckView
import com.p.inemu.ui.animGone
import com.p.inemu.ui.animShow
import com.p.inemu.ui.onClick

import shared.rate.Rate
import shared.rate.RateListener
import shared.rate.RateViewModel

/**
 * The layout defaults to a fresh Rate5Binding inflation, which binding then binds; a subclass may
 * pass its own compatible view.
 */
open class Rate2Base(context: Context, layout: View = Rate5Binding.inflate(LayoutInflater.from(context), null, false).root): FrameLayout(context), Rate {
    val viewModel = RateViewModel()
    val binding = Rate5Binding.bind(layout)
    var stars = mutableListOf<View>()
    var starsPressed = mutableListOf<CheckView>()
    /**
     * Indexed by star count from 0 to 5, so six entries; a count without an entry leaves the
     * current image unchanged.
     */
    open var smilesRes = mutableListOf(
            R.drawable.sharedrate_2_star0,
            R.drawable.sharedrate_2_star1,
            R.drawable.sharedrate_2_star2,
            R.drawable.sharedrate_2_star3,
            R.drawable.sharedrate_2_star4,
            R.drawable.sharedrate_2_star5,
    )
    /**
     * Stays -1 until the first page arrives, so getOrNull(-2) finds no page to hide.
     */
    var currentPage = -1
        private set
    private var toFeedback = false
    private val pages = mutableListOf<View>()

    override fun getView() = this

    override fun getExtras(): Bundle {
        val options = Bundle()
        options.putBoolean("navBarLightFG", true)
        options.putBoolean("statusBarLightFG", true)
        return options
    }

    override fun start(toFeedback: Boolean) {
        this.toFeedback = toFeedback
        addView(binding.root)
        pages.add(binding.page1)
        pages.add(binding.page2)
        pages.add(binding.page3)
        pages.forEach { it.visibility = View.GONE }

        stars.add(binding.star1)
        stars.add(binding.star2)
        stars.add(binding.star3)
        stars.add(binding.star4)
        stars.add(binding.star5)

        starsPressed.add(binding.star1Selected)
        starsPressed.add(binding.star2Selected)
        starsPressed.add(binding.star3Selected)
        starsPressed.add(binding.star4Selected)
        starsPressed.add(binding.star5Selected)

        stars.forEachIndexed { index, star ->
            star.onClick {
                // Indexes are 0-based, so tapping star1 selects one star.
                viewModel.selectStar(index + 1)
            }
        }
        binding.buttonYes.onClick { viewModel.yes() }
        binding.buttonNo.onClick { viewModel.no() }
        binding.buttonRate.onClick { viewModel.rate() }
        binding.buttonRateInStore.onClick { viewModel.rateInStore() }
        // The second argument is true only when the screen was not opened straight into feedback.
        binding.buttonSend.onClick { viewModel.feedback(binding.feedBackEditText.text.toString(), !toFeedback) }
        binding.buttonSendMini.onClick { viewModel.feedback(binding.feedBackEditText.text.toString(), !toFeedback) }
        binding.buttonClose.onClick { viewModel.close() }

        if (toFeedback) binding.feedbackSubtitle.text = context.getString(R.string.sharedrate_page3_subtitle2)

        viewModel.rateStars.lastAndObserve {
            updateStarsView(it)
            updateSmileView(it)
        }
        // page numbers are 1-based, pages list is 0-based
        viewModel.page.lastAndObserve { page ->
            pages.getOrNull(currentPage - 1)?.animGone()
            currentPage = page
            pages.getOrNull(currentPage - 1)?.animShow()
        }
        viewModel.show(toFeedback)
    }

    private fun updateStarsView(rateStars: Int) {
        // With rateStars = 3, indexes 0 to 2 are checked and 3 to 4 unchecked.
        starsPressed.forEachIndexed { index, star ->
            star.setCheck(index < rateStars, true)
        }
        // Only a full five-star rating swaps the rate button for the in-store button.
        binding.buttonRate.visibility = if (rateStars == 5) View.GONE else View.VISIBLE
        binding.buttonRateInStore.visibility = if (rateStars == 5) View.VISIBLE else View.GONE

    }

    private fun updateSmileView(rateStars: Int) {
        smilesRes.getOrNull(rateStars)?.let { res -> binding.imageSmile.setImageResource(res) }
    }

    override fun addListener(listener: RateListener) {
        viewModel.addListener(listener)
    }

    override fun release() {
        viewModel.release()
    }
}
