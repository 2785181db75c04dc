/*
 * Binds the brush-size dialog layout, giving direct references to its BrushView, its SeekBar and
 * its LinearLayout root. inflate builds R.layout.dialog_brush_size and hands the tree to bind.
 * bind looks up the brush view first and then the seek bar, throwing on the first one that is
 * absent, so a returned binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.are.brushview.BrushView;

public final class DialogBrushSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BrushView brushView;

  @NonNull
  public final SeekBar seekBar;

  private DialogBrushSizeBinding(@NonNull LinearLayout rootView, @NonNull BrushView brushView,
      @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.brushView = brushView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBrushSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrushSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the view is added to the parent explicitly so bind always
    // receives the layout root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_brush_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrushSizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brushView;
      BrushView brushView = ViewBindings.findChildViewById(rootView, id);
      if (brushView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      return new DialogBrushSizeBinding((LinearLayout) rootView, brushView, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
