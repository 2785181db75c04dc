package com.p.inemu.ui;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/** @noinspection ALL*/
public final class R {
    private R() {
    }

    public static final class attr {
        public static @AttrRes
        int colorBg = 2130968806;
        public static @AttrRes
        int colorFg = 2130968814;
        public static @AttrRes
        int emulateTop = 2130968959;
        public static @AttrRes int insetMethod = 2130969109;
        public static @AttrRes int isAll = 2130969110;
        public static @AttrRes int isAllIme = 2130969111;
        public static @AttrRes int isBottom = 2130969112;
        public static @AttrRes int isBottomIme = 2130969113;
        public static @AttrRes int isChecked = 2130969114;
        public static @AttrRes int isDecimal = 2130969115;
        public static @AttrRes int isInt = 2130969116;
        public static @AttrRes int isLeft = 2130969118;
        public static @AttrRes int isRectTint = 2130969123;
        public static @AttrRes int isRight = 2130969124;
        public static @AttrRes int isRounded = 2130969125;
        public static @AttrRes int isSigned = 2130969126;
        public static @AttrRes int isSmooth = 2130969127;
        public static @AttrRes int isTintOverChildren = 2130969128;
        public static @AttrRes int isTop = 2130969129;
        public static @AttrRes int isTopIme = 2130969130;
        public static @AttrRes int isv_emulateInsets = 2130969131;
        public static @AttrRes int isv_insetDirection = 2130969132;
        public static @AttrRes int progressPercent = 2130969453;
        public static @AttrRes int rectTintRadius = 2130969477;
        public static @AttrRes int smoothDuration = 2130969552;
        public static @AttrRes int spanColor = 2130969556;
        public static @AttrRes int spanLinks = 2130969558;
        public static @AttrRes int text = 2130969646;
        public static @AttrRes int textColor = 2130969690;
        public static @AttrRes int textMaxLines = 2130969704;
        public static @AttrRes int textStateOff = 2130969710;
        public static @AttrRes int textStateOn = 2130969711;
        public static @AttrRes int textStated = 2130969712;
        public static @AttrRes int textStyle = 2130969713;
        public static @AttrRes int tintAlpha = 2130969744;
        public static @AttrRes int tintColor = 2130969745;

        private attr() {
        }
    }

    public static final class color {
        public static @ColorRes
        int black = 2131099682;
        public static @ColorRes
        int colorToggleBg = 2131099700;
        public static @ColorRes
        int colorToggleBgChecked = 2131099701;
        public static @ColorRes
        int colorToggleFg = 2131099702;
        public static @ColorRes
        int colorToggleFgChecked = 2131099703;
        public static @ColorRes int transparent = 2131100278;
        public static @ColorRes int white = 2131100279;

        private color() {
        }
    }

    public static final class drawable {
        public static @DrawableRes
        int circle = 2131230851;
        public static @DrawableRes
        int oval = 2131231025;
        public static @DrawableRes
        int rect1000 = 2131231030;
        public static @DrawableRes
        int rect1000_outline = 2131231031;
        public static @DrawableRes
        int rect12 = 2131231032;
        public static @DrawableRes
        int rect12_outline = 2131231033;
        public static @DrawableRes
        int rect16 = 2131231034;
        public static @DrawableRes
        int rect16_outline = 2131231035;
        public static @DrawableRes
        int rect20 = 2131231036;
        public static @DrawableRes
        int rect20_outline = 2131231037;
        public static @DrawableRes
        int rect24 = 2131231039;
        public static @DrawableRes
        int rect24_outline = 2131231040;
        public static @DrawableRes
        int rect32 = 2131231041;
        public static @DrawableRes
        int rect32_outline = 2131231042;
        public static @DrawableRes
        int rect8 = 2131231043;
        public static @DrawableRes
        int rect8_outline = 2131231044;
        public static @DrawableRes
        int round_check_24 = 2131231045;
        public static @DrawableRes
        int round_chevron_right_24 = 2131231046;
        public static @DrawableRes
        int round_close_24 = 2131231047;
        public static @DrawableRes
        int round_expand_more_24 = 2131231048;
        public static @DrawableRes int toggle_bg = 2131231121;
        public static @DrawableRes int toggle_fg = 2131231122;

        private drawable() {
        }
    }

    public static final class id {
        public static @IdRes
        int bottom = 2131361899;
        public static @IdRes
        int clickable = 2131361956;
        public static @IdRes
        int left = 2131362125;
        public static @IdRes
        int margins = 2131362164;
        public static @IdRes
        int paddings = 2131362258;
        public static @IdRes
        int right = 2131362315;
        public static @IdRes
        int text = 2131362423;
        public static @IdRes
        int toggle = 2131362446;
        public static @IdRes
        int top = 2131362447;

        private id() {
        }
    }

    public static final class layout {
        public static @LayoutRes
        int toggle = 2131558563;

        private layout() {
        }
    }

    public static final class style {
        public static @StyleRes
        int AutoText = 2131886088;
        public static @StyleRes
        int Seek = 2131886420;
        public static @StyleRes
        int Toggle = 2131886818;

        private style() {
        }
    }

    public static final class styleable {
        public static @StyleableRes
        int CheckView_isChecked;
        public static @StyleableRes
        int ClickableConstraintView_isRectTint;
        public static @StyleableRes
        int ClickableConstraintView_isTintOverChildren = 1;
        public static @StyleableRes int ClickableConstraintView_rectTintRadius = 2;
        public static @StyleableRes int ClickableConstraintView_tintAlpha = 3;
        public static @StyleableRes int ClickableConstraintView_tintColor = 4;
        public static @StyleableRes
        int ClickableLinearView_isRectTint;
        public static @StyleableRes
        int ClickableLinearView_isTintOverChildren = 1;
        public static @StyleableRes int ClickableLinearView_rectTintRadius = 2;
        public static @StyleableRes int ClickableLinearView_tintAlpha = 3;
        public static @StyleableRes int ClickableLinearView_tintColor = 4;
        public static @StyleableRes
        int ClickableView_isRectTint;
        public static @StyleableRes
        int ClickableView_isTintOverChildren = 1;
        public static @StyleableRes int ClickableView_rectTintRadius = 2;
        public static @StyleableRes int ClickableView_tintAlpha = 3;
        public static @StyleableRes int ClickableView_tintColor = 4;
        public static @StyleableRes
        int EditFieldView_isDecimal;
        public static @StyleableRes
        int EditFieldView_isInt = 1;
        public static @StyleableRes
        int EditFieldView_isSigned = 2;
        public static @StyleableRes
        int EditFieldView_text = 3;
        public static @StyleableRes
        int InsetConstraint_emulateTop;
        public static @StyleableRes int InsetConstraint_insetMethod = 1;
        public static @StyleableRes int InsetConstraint_isAll = 2;
        public static @StyleableRes int InsetConstraint_isAllIme = 3;
        public static @StyleableRes int InsetConstraint_isBottom = 4;
        public static @StyleableRes int InsetConstraint_isBottomIme = 5;
        public static @StyleableRes int InsetConstraint_isLeft = 6;
        public static @StyleableRes int InsetConstraint_isRight = 7;
        public static @StyleableRes int InsetConstraint_isTop = 8;
        public static @StyleableRes int InsetConstraint_isTopIme = 9;
        public static @StyleableRes
        int InsetLinear_emulateTop;
        public static @StyleableRes int InsetLinear_insetMethod = 1;
        public static @StyleableRes int InsetLinear_isAll = 2;
        public static @StyleableRes int InsetLinear_isAllIme = 3;
        public static @StyleableRes int InsetLinear_isBottom = 4;
        public static @StyleableRes int InsetLinear_isBottomIme = 5;
        public static @StyleableRes int InsetLinear_isLeft = 6;
        public static @StyleableRes int InsetLinear_isRight = 7;
        public static @StyleableRes int InsetLinear_isTop = 8;
        public static @StyleableRes int InsetLinear_isTopIme = 9;
        public static @StyleableRes
        int InsetSpacerView_isv_emulateInsets;
        public static @StyleableRes int InsetSpacerView_isv_insetDirection = 1;
        public static @StyleableRes
        int Inset_emulateTop;
        public static @StyleableRes int Inset_insetMethod = 1;
        public static @StyleableRes int Inset_isAll = 2;
        public static @StyleableRes int Inset_isAllIme = 3;
        public static @StyleableRes int Inset_isBottom = 4;
        public static @StyleableRes int Inset_isBottomIme = 5;
        public static @StyleableRes int Inset_isLeft = 6;
        public static @StyleableRes int Inset_isRight = 7;
        public static @StyleableRes int Inset_isTop = 8;
        public static @StyleableRes int Inset_isTopIme = 9;
        public static @StyleableRes
        int RectProgressBar_colorBg;
        public static @StyleableRes
        int RectProgressBar_colorFg = 1;
        public static @StyleableRes
        int RectProgressBar_isRounded = 2;
        public static @StyleableRes
        int RectProgressBar_isSmooth = 3;
        public static @StyleableRes
        int RectProgressBar_progressPercent = 4;
        public static @StyleableRes
        int RectProgressBar_smoothDuration = 5;
        public static @StyleableRes
        int SpanTextView_spanColor;
        public static @StyleableRes
        int SpanTextView_spanLinks = 1;
        public static @StyleableRes
        int ToggleView_isChecked;
        public static @StyleableRes
        int ToggleView_isRectTint = 1;
        public static @StyleableRes
        int ToggleView_isTintOverChildren = 2;
        public static @StyleableRes int ToggleView_rectTintRadius = 3;
        public static @StyleableRes int ToggleView_text = 4;
        public static @StyleableRes int ToggleView_textColor = 5;
        public static @StyleableRes int ToggleView_textMaxLines = 6;
        public static @StyleableRes int ToggleView_textStateOff = 7;
        public static @StyleableRes int ToggleView_textStateOn = 8;
        public static @StyleableRes int ToggleView_textStated = 9;
        public static @StyleableRes int ToggleView_textStyle = 10;
        public static @StyleableRes int ToggleView_tintAlpha = 11;
        public static @StyleableRes int ToggleView_tintColor = 12;
        public static @StyleableRes
        int[] CheckView = {2130969114};
        public static @StyleableRes int[] ClickableConstraintView = {2130969123, 2130969128, 2130969477, 2130969744, 2130969745};
        public static @StyleableRes int[] ClickableLinearView = {2130969123, 2130969128, 2130969477, 2130969744, 2130969745};
        public static @StyleableRes int[] ClickableView = {2130969123, 2130969128, 2130969477, 2130969744, 2130969745};
        public static @StyleableRes int[] EditFieldView = {2130969115, 2130969116, 2130969126, 2130969646};
        public static @StyleableRes int[] Inset = {2130968959, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969118,
                2130969124, 2130969129, 2130969130};
        public static @StyleableRes int[] InsetConstraint = {2130968959, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113,
                2130969118, 2130969124, 2130969129, 2130969130};
        public static @StyleableRes int[] InsetLinear = {2130968959, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113,
                2130969118, 2130969124, 2130969129, 2130969130};
        public static @StyleableRes int[] InsetSpacerView = {2130969131, 2130969132};
        public static @StyleableRes int[] RectProgressBar = {2130968806, 2130968814, 2130969125, 2130969127, 2130969453, 2130969552};
        public static @StyleableRes int[] SpanTextView = {2130969556, 2130969558};
        public static @StyleableRes int[] ToggleView = {2130969114, 2130969123, 2130969128, 2130969477, 2130969646, 2130969690,
                2130969704, 2130969710, 2130969711, 2130969712, 2130969713, 2130969744, 2130969745};

        private styleable() {
        }
    }
}
