/*
 * Shows a purchase screen built from intent extras that show() packs from an IapProduct: sku,
 * price, trial days and period. onCreate renders these, wires the background, cancel and buy taps
 * to Iap's tryTestBuyComplete, and registers the activity as an Iap listener. A matching
 * successful, non-restore completion swaps the purchasing view for the purchased view once.
 * onDestroy removes the listener.
 */
package shared.iap

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat

import app.R

class ActivityPurchase : AppCompatActivity(), IapListener {
    companion object {
        fun show(context: Context, iapProduct: IapProduct) {
            val intent = Intent(context, ActivityPurchase::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("sku", iapProduct.productSku)
            // When product data is missing, price and period fall back to empty strings and trial
            // days to 0, so the screen still opens.
            intent.putExtra("price", iapProduct.data?.price ?: "")
            intent.putExtra("daysFree", iapProduct.data?.trialDurationDays ?: 0)
            intent.putExtra("period", iapProduct.data?.subsDuration ?: "")
            context.startActivity(intent)
        }
    }

    var productSku: String = ""
    private var onPurchased: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val sku = intent.getStringExtra("sku") ?: ""
        productSku = sku

        // A missing or blank sku finishes the screen before the layout is set and before the
        // listener is registered.
        if (sku.isBlank() || productSku.isEmpty()) {
            finish()
            return
        }

        val price = intent.getStringExtra("price") ?: ""
        val daysFree = intent.getIntExtra("daysFree", 0)
        val period = intent.getStringExtra("period")
        // Builds the labels into one three-line text; a null period shows as empty.
        val dataString = "Цена: $price\nДней бесплатно: $daysFree\nПериод: ${period ?: ""}"

        setContentView(R.layout.activity_purchase)
        val productPurchasing = findViewById<View>(R.id.productPurchasing)
        val productPurchased = findViewById<View>(R.id.productPurchased)
        // The screen starts in the purchasing state, and the purchased view stays hidden until
        // onPurchased runs.
        productPurchasing.visibility = View.VISIBLE
        productPurchased.visibility = View.GONE

        val skuText = findViewById<TextView>(R.id.skuText)
        val purchasedProductText = findViewById<TextView>(R.id.purchasedProductText)
        skuText.text = productSku
        purchasedProductText.text = productSku

        val dataText = findViewById<TextView>(R.id.dataText)
        dataText.text = dataString

        val cancel = findViewById<View>(R.id.cancel)
        val buy = findViewById<View>(R.id.buy)
        val bg = findViewById<View>(R.id.bg)

        // The callback captures both views. It is nulled after its first run, so the swap happens
        // at most once.
        onPurchased = {
            productPurchasing.visibility = View.GONE
            productPurchased.visibility = View.VISIBLE
        }
        //close
        bg.setOnClickListener {
            finish()
            Iap.inst().tryTestBuyComplete(productSku, true)
        }
        cancel.setOnClickListener {
            finish()
            Iap.inst().tryTestBuyComplete(productSku, true)
        }
        //buy
        buy.setOnClickListener {
            Iap.inst().tryTestBuyComplete(productSku, false)
        }

        // Registration comes last, so completions only arrive once the views and onPurchased
        // exist.
        Iap.inst().addListener(this)
    }

    override fun onIapPurchaseComplete(productId: String, isSuccess: Boolean, isRestore: Boolean) {
        super.onIapPurchaseComplete(productId, isSuccess, isRestore)
        // The completion must match this sku, succeed and not be a restore. Restores and other
        // products' completions are ignored.
        if (onPurchased != null && productSku == productId && isSuccess && !isRestore) {
            onPurchased?.invoke()
            onPurchased = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Iap.inst().removeListener(this)
    }
}
