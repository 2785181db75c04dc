package com.p.inemu.translates_time;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

/** @noinspection ALL*/
public final class R {
    private R() {
    }

    public static final class plurals {

        public static @PluralsRes
        int plural_N_days = 2131689473;
        public static @PluralsRes
        int plural_N_months = 2131689474;
        public static @PluralsRes
        int plural_N_weeks = 2131689475;
        public static @PluralsRes int plural_N_years = 2131689476;
        public static @PluralsRes int plural_days = 2131689477;
        public static @PluralsRes int plural_months = 2131689478;
        public static @PluralsRes int plural_weeks = 2131689479;
        public static @PluralsRes int plural_years = 2131689480;

        private plurals() {
        }
    }

    public static final class string {

        public static @StringRes
        int day = 2131820640;
        public static @StringRes
        int days = 2131820641;
        public static @StringRes
        int delay = 2131820644;
        public static @StringRes
        int hour = 2131820703;
        public static @StringRes
        int hour_short = 2131820704;
        public static @StringRes
        int hour_shortest = 2131820705;
        public static @StringRes int hours = 2131820706;
        public static @StringRes int interval = 2131820708;
        public static @StringRes int millisecond = 2131820826;
        public static @StringRes int millisecond_short = 2131820827;
        public static @StringRes int millisecond_shortest = 2131820828;
        public static @StringRes int milliseconds = 2131820829;
        public static @StringRes int minute = 2131820831;
        public static @StringRes int minute_short = 2131820832;
        public static @StringRes int minute_shortest = 2131820833;
        public static @StringRes int minutes = 2131820834;
        public static @StringRes int month = 2131820835;
        public static @StringRes int months = 2131820836;
        public static @StringRes int of_hours = 2131820889;
        public static @StringRes int of_milliseconds = 2131820890;
        public static @StringRes int of_minutes = 2131820891;
        public static @StringRes int of_months = 2131820892;
        public static @StringRes int of_seconds = 2131820893;
        public static @StringRes int of_weeks = 2131820894;
        public static @StringRes int of_years = 2131820895;
        public static @StringRes int second = 2131821038;
        public static @StringRes int second_short = 2131821039;
        public static @StringRes int second_shortest = 2131821040;
        public static @StringRes int seconds = 2131821041;
        public static @StringRes int week = 2131821084;
        public static @StringRes int week_fri = 2131821085;
        public static @StringRes int week_mon = 2131821086;
        public static @StringRes int week_sat = 2131821087;
        public static @StringRes int week_sun = 2131821088;
        public static @StringRes int week_thu = 2131821089;
        public static @StringRes int week_tue = 2131821090;
        public static @StringRes int week_wed = 2131821091;
        public static @StringRes int weeks = 2131821092;
        public static @StringRes int year = 2131821094;
        public static @StringRes int years = 2131821095;

        private string() {
        }
    }
}
