package shared.rate

import androidx.appcompat.app.AppCompatActivity

import com.p.inemu.ui.Utils
import com.p.inemu.ui_dialogs.CustomDialog

import shared.utils.makeFeedback

/**
 * Shows a [Rate] screen (started on its first page) and does what the user chooses there: feedback
 * by mail, the app's store page, closing. [setOnRate] runs when the user has rated.
 */
class RateDialog(val activity: AppCompatActivity, val rate: Rate) : CustomDialog(), RateListener {
    private var onRated: (() -> Unit)? = null

    init {
        rate.addListener(this)
        rate.start(false)
        content = rate.getView()
    }

    fun addListener(listener: RateListener) {
        rate.addListener(listener)
    }

    fun setOnRate(onRate: () -> Unit) {
        this.onRated = onRate
    }

    fun tryShow(activity: AppCompatActivity) {
        tryShow(activity, "rateDialog")
    }

    override fun onRate(stars: Int) {
        onRated?.invoke()
    }

    override fun onRateInStore() {
        Utils.tryOpenUrl(activity, "https://play.google.com/store/apps/details?id=${activity.packageName}", true)
    }

    override fun onFeedback(text: String) {
        makeFeedback(activity, text)
    }

    override fun onClose() {
        tryDismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        rate.release()
    }
}
