// Stand-in for AndroidX Data Binding's adapters.Converters (not served here): the conversion the
// themed layouts' bindings apply to a colour bound to android:backgroundTint.
package androidx.databinding.adapters;

import android.content.res.ColorStateList;

public class Converters {
  private Converters() {
  }

  public static ColorStateList convertColorToColorStateList(int color) {
    return ColorStateList.valueOf(color);
  }
}
