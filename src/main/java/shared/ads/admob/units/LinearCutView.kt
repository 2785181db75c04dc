package shared.ads.admob.units

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container that draws its children only from its left edge up to cutEndPoint of its width
 * (0 draws nothing, 1 draws everything), as a rating bar's filled stars over the empty ones.
 */
class LinearCutView : FrameLayout
{
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var cutEndPoint = 1f
        set(value)
        {
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    override fun dispatchDraw(canvas: Canvas)
    {
        canvas.save()
        canvas.clipRect(0f, 0f, width * cutEndPoint, height.toFloat())
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
