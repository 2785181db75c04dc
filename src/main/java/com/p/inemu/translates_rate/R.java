package com.p.inemu.translates_rate;

import androidx.annotation.StringRes;

/** @noinspection ALL*/
public final class R {
    private R() {
    }

    public static final class string {

        public static @StringRes
        int rate_page1_title = 2131821006;
        public static @StringRes
        int rate_page2_button2 = 2131821007;
        public static @StringRes
        int rate_page2_title = 2131821008;
        public static @StringRes
        int rate_page3_subtitle = 2131821009;
        public static @StringRes
        int rate_page3_title = 2131821010;

        private string() {
        }
    }
}
