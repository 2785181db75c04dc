/*
 * Binds the children of the activity_file_viewer layout to typed public fields, so callers reach
 * each view without repeating id lookups. Both inflate methods inflate the layout and end in bind,
 * and bind also accepts a root inflated elsewhere. bind looks up every child by id in a fixed
 * order, and the private constructor stores the found views with the root, so an instance holds
 * all eighteen views or is never created. The views include a PDFView, a scrolling text view, a
 * table with a page list, a header and a row of tool controls.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.github.barteksc.pdfviewer.PDFView;
import com.p.inemu.ui.InsetLinear;

public final class ActivityFileViewerBinding implements ViewBinding {
  /**
   * The layout's top view, reached only through getRoot; it is typed LinearLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToolFavourite;

  @NonNull
  public final LinearLayout llExcel;

  @NonNull
  public final InsetLinear llHeader;

  @NonNull
  public final LinearLayout llToolFavourite;

  @NonNull
  public final LinearLayout llToolGoToPage;

  @NonNull
  public final LinearLayout llToolInfo;

  @NonNull
  public final LinearLayout llToolScreenShot;

  @NonNull
  public final LinearLayout llToolShare;

  @NonNull
  public final LinearLayout llTools;

  @NonNull
  public final NestedScrollView nsvTxt;

  @NonNull
  public final PDFView pdfview;

  @NonNull
  public final RecyclerView rvExcelPages;

  @NonNull
  public final TableLayout tlExcelContent;

  @NonNull
  public final TextView tvPageCounter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTxt;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever assigned
   * null.
   */
  private ActivityFileViewerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivBack, @NonNull ImageView ivToolFavourite,
      @NonNull LinearLayout llExcel, @NonNull InsetLinear llHeader,
      @NonNull LinearLayout llToolFavourite, @NonNull LinearLayout llToolGoToPage,
      @NonNull LinearLayout llToolInfo, @NonNull LinearLayout llToolScreenShot,
      @NonNull LinearLayout llToolShare, @NonNull LinearLayout llTools,
      @NonNull NestedScrollView nsvTxt, @NonNull PDFView pdfview, @NonNull RecyclerView rvExcelPages,
      @NonNull TableLayout tlExcelContent, @NonNull TextView tvPageCounter,
      @NonNull TextView tvTitle, @NonNull TextView tvTxt) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.ivToolFavourite = ivToolFavourite;
    this.llExcel = llExcel;
    this.llHeader = llHeader;
    this.llToolFavourite = llToolFavourite;
    this.llToolGoToPage = llToolGoToPage;
    this.llToolInfo = llToolInfo;
    this.llToolScreenShot = llToolScreenShot;
    this.llToolShare = llToolShare;
    this.llTools = llTools;
    this.nsvTxt = nsvTxt;
    this.pdfview = pdfview;
    this.rvExcelPages = rvExcelPages;
    this.tlExcelContent = tlExcelContent;
    this.tvPageCounter = tvPageCounter;
    this.tvTitle = tvTitle;
    this.tvTxt = tvTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and false, so the root gets no layout
   * params from a container and stays detached.
   */
  @NonNull
  public static ActivityFileViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly.
   */
  @NonNull
  public static ActivityFileViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while leaving the adding to the step below, so bind always receives the layout's own
    // top view and never parent.
    View root = inflater.inflate(R.layout.activity_file_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in field declaration order, flContent first and tvTxt last, and builds
   * the binding only when all eighteen are found; the first absent view ends the search.
   */
  @NonNull
  public static ActivityFileViewerBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed check breaks out of this labelled block, skipping the return and falling through
    // to the exception with id still naming the missing view.
    missingId: {
      id = R.id.flContent;
      // The result lands in a typed local, so a view that has this id but a different type fails
      // here with a ClassCastException rather than giving null.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_tool_favourite;
      ImageView ivToolFavourite = ViewBindings.findChildViewById(rootView, id);
      if (ivToolFavourite == null) {
        break missingId;
      }

      id = R.id.ll_excel;
      LinearLayout llExcel = ViewBindings.findChildViewById(rootView, id);
      if (llExcel == null) {
        break missingId;
      }

      id = R.id.ll_header;
      InsetLinear llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_tool_favourite;
      LinearLayout llToolFavourite = ViewBindings.findChildViewById(rootView, id);
      if (llToolFavourite == null) {
        break missingId;
      }

      id = R.id.ll_tool_go_to_page;
      LinearLayout llToolGoToPage = ViewBindings.findChildViewById(rootView, id);
      if (llToolGoToPage == null) {
        break missingId;
      }

      id = R.id.ll_tool_info;
      LinearLayout llToolInfo = ViewBindings.findChildViewById(rootView, id);
      if (llToolInfo == null) {
        break missingId;
      }

      id = R.id.ll_tool_screen_shot;
      LinearLayout llToolScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (llToolScreenShot == null) {
        break missingId;
      }

      id = R.id.ll_tool_share;
      LinearLayout llToolShare = ViewBindings.findChildViewById(rootView, id);
      if (llToolShare == null) {
        break missingId;
      }

      id = R.id.ll_tools;
      LinearLayout llTools = ViewBindings.findChildViewById(rootView, id);
      if (llTools == null) {
        break missingId;
      }

      id = R.id.nsv_txt;
      NestedScrollView nsvTxt = ViewBindings.findChildViewById(rootView, id);
      if (nsvTxt == null) {
        break missingId;
      }

      id = R.id.pdfview;
      PDFView pdfview = ViewBindings.findChildViewById(rootView, id);
      if (pdfview == null) {
        break missingId;
      }

      id = R.id.rv_excel_pages;
      RecyclerView rvExcelPages = ViewBindings.findChildViewById(rootView, id);
      if (rvExcelPages == null) {
        break missingId;
      }

      id = R.id.tl_excel_content;
      TableLayout tlExcelContent = ViewBindings.findChildViewById(rootView, id);
      if (tlExcelContent == null) {
        break missingId;
      }

      id = R.id.tv_page_counter;
      TextView tvPageCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvPageCounter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_txt;
      TextView tvTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvTxt == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast needs rootView to be a
      // LinearLayout, so any other root type throws ClassCastException at this point.
      return new ActivityFileViewerBinding((LinearLayout) rootView, flContent, ivBack,
          ivToolFavourite, llExcel, llHeader, llToolFavourite, llToolGoToPage, llToolInfo,
          llToolScreenShot, llToolShare, llTools, nsvTxt, pdfview, rvExcelPages, tlExcelContent,
          tvPageCounter, tvTitle, tvTxt);
    }
    // Example: if only tv_title is absent, the block breaks with id equal to R.id.tv_title, and
    // getResourceName gives a name of the form package:id/tv_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
