// Stand-in for AndroidX Data Binding's @BindingAdapter (not served here): names the layout
// attributes a static setter serves. The binding classes here already call those setters
// directly, so the annotation only documents them.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
  String[] value();
}
