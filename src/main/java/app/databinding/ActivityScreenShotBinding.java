/*
 * Holds typed references to every view the screen-shot activity layout needs, so callers reach
 * them as fields rather than looking them up by id. An instance comes only from the static
 * factories. inflate builds the tree from R.layout.activity_screen_shot and hands it to bind, and
 * bind can also wrap a tree inflated elsewhere. bind resolves all eighteen child ids in a fixed
 * order and fails on the first one that is absent, so every field of a returned binding is
 * non-null. The root must be an InsetLinear.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;
import app.ui.custom.DrawingView;

import com.isseiaoki.simplecropview.CropImageView;
import com.p.inemu.ui.InsetLinear;

public final class ActivityScreenShotBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, and read through getRoot, which returns it already typed as
   * InsetLinear so callers need no cast.
   */
  @NonNull
  private final InsetLinear rootView;

  @NonNull
  public final CropImageView civImageCrop;

  @NonNull
  public final DrawingView dvImageDraw;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToolBottomCrop;

  @NonNull
  public final ImageView ivToolBottomEraser;

  @NonNull
  public final ImageView ivToolBottomPencil;

  @NonNull
  public final InsetLinear llHeader;

  @NonNull
  public final LinearLayout llToolBottomCrop;

  @NonNull
  public final LinearLayout llToolBottomEraser;

  @NonNull
  public final LinearLayout llToolBottomPencil;

  @NonNull
  public final LinearLayout llToolCrop;

  @NonNull
  public final LinearLayout llToolRedo;

  @NonNull
  public final LinearLayout llToolRestore;

  @NonNull
  public final LinearLayout llToolSave;

  @NonNull
  public final LinearLayout llToolUndo;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final LinearLayout llToolsBottom;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so bind is the only way in, and bind has already checked each argument for null; every
   * field is final and assigned once here.
   */
  private ActivityScreenShotBinding(@NonNull InsetLinear rootView,
      @NonNull CropImageView civImageCrop, @NonNull DrawingView dvImageDraw,
      @NonNull ImageView ivBack, @NonNull ImageView ivToolBottomCrop,
      @NonNull ImageView ivToolBottomEraser, @NonNull ImageView ivToolBottomPencil,
      @NonNull InsetLinear llHeader, @NonNull LinearLayout llToolBottomCrop,
      @NonNull LinearLayout llToolBottomEraser, @NonNull LinearLayout llToolBottomPencil,
      @NonNull LinearLayout llToolCrop, @NonNull LinearLayout llToolRedo,
      @NonNull LinearLayout llToolRestore, @NonNull LinearLayout llToolSave,
      @NonNull LinearLayout llToolUndo, @NonNull LinearLayout llTools,
      @NonNull LinearLayout llToolsBottom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.civImageCrop = civImageCrop;
    this.dvImageDraw = dvImageDraw;
    this.ivBack = ivBack;
    this.ivToolBottomCrop = ivToolBottomCrop;
    this.ivToolBottomEraser = ivToolBottomEraser;
    this.ivToolBottomPencil = ivToolBottomPencil;
    this.llHeader = llHeader;
    this.llToolBottomCrop = llToolBottomCrop;
    this.llToolBottomEraser = llToolBottomEraser;
    this.llToolBottomPencil = llToolBottomPencil;
    this.llToolCrop = llToolCrop;
    this.llToolRedo = llToolRedo;
    this.llToolRestore = llToolRestore;
    this.llToolSave = llToolSave;
    this.llToolUndo = llToolUndo;
    this.llTools = llTools;
    this.llToolsBottom = llToolsBottom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InsetLinear getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are not resolved against a container,
    // and the view stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated from it. Attaching is
    // done by hand below so that bind always receives the layout root; inflating with attach set
    // to true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_screen_shot, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, so attaching requires
    // a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenShotBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the message below reports.
    int id;
    missingId: {
      // id is set before each search, so lookups are checked in this order and only the first
      // absent view is named. For example, if both dv_image_draw and tv_title were absent, the
      // message names dv_image_draw.
      id = R.id.civ_image_crop;
      // The lookup is generic in its return type, so a view that has this id but is of another
      // class fails here with ClassCastException rather than being reported as missing.
      CropImageView civImageCrop = ViewBindings.findChildViewById(rootView, id);
      if (civImageCrop == null) {
        break missingId;
      }

      id = R.id.dv_image_draw;
      DrawingView dvImageDraw = ViewBindings.findChildViewById(rootView, id);
      if (dvImageDraw == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_tool_bottom_crop;
      ImageView ivToolBottomCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBottomCrop == null) {
        break missingId;
      }

      id = R.id.iv_tool_bottom_eraser;
      ImageView ivToolBottomEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBottomEraser == null) {
        break missingId;
      }

      id = R.id.iv_tool_bottom_pencil;
      ImageView ivToolBottomPencil = ViewBindings.findChildViewById(rootView, id);
      if (ivToolBottomPencil == null) {
        break missingId;
      }

      id = R.id.ll_header;
      InsetLinear llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_tool_bottom_crop;
      LinearLayout llToolBottomCrop = ViewBindings.findChildViewById(rootView, id);
      if (llToolBottomCrop == null) {
        break missingId;
      }

      id = R.id.ll_tool_bottom_eraser;
      LinearLayout llToolBottomEraser = ViewBindings.findChildViewById(rootView, id);
      if (llToolBottomEraser == null) {
        break missingId;
      }

      id = R.id.ll_tool_bottom_pencil;
      LinearLayout llToolBottomPencil = ViewBindings.findChildViewById(rootView, id);
      if (llToolBottomPencil == null) {
        break missingId;
      }

      id = R.id.ll_tool_crop;
      LinearLayout llToolCrop = ViewBindings.findChildViewById(rootView, id);
      if (llToolCrop == null) {
        break missingId;
      }

      id = R.id.ll_tool_redo;
      LinearLayout llToolRedo = ViewBindings.findChildViewById(rootView, id);
      if (llToolRedo == null) {
        break missingId;
      }

      id = R.id.ll_tool_restore;
      LinearLayout llToolRestore = ViewBindings.findChildViewById(rootView, id);
      if (llToolRestore == null) {
        break missingId;
      }

      id = R.id.ll_tool_save;
      LinearLayout llToolSave = ViewBindings.findChildViewById(rootView, id);
      if (llToolSave == null) {
        break missingId;
      }

      id = R.id.ll_tool_undo;
      LinearLayout llToolUndo = ViewBindings.findChildViewById(rootView, id);
      if (llToolUndo == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = ViewBindings.findChildViewById(rootView, id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.ll_tools_bottom;
      LinearLayout llToolsBottom = ViewBindings.findChildViewById(rootView, id);
      if (llToolsBottom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The root cast comes last, so a root that
      // is not an InsetLinear fails with ClassCastException even though every child was found.
      return new ActivityScreenShotBinding((InsetLinear) rootView, civImageCrop, dvImageDraw,
          ivBack, ivToolBottomCrop, ivToolBottomEraser, ivToolBottomPencil, llHeader,
          llToolBottomCrop, llToolBottomEraser, llToolBottomPencil, llToolCrop, llToolRedo,
          llToolRestore, llToolSave, llToolUndo, llTools, llToolsBottom, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that handles a missing view has to
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
