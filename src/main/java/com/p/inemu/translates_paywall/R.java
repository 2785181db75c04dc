package com.p.inemu.translates_paywall;

import androidx.annotation.StringRes;

/** @noinspection ALL*/
public final class R {
    private R() {
    }

    public static final class string {

        public static @StringRes
        int Discount_N_prefix = 2131820544;
        public static @StringRes
        int buy = 2131820594;
        public static @StringRes
        int buy_with_discount = 2131820595;
        public static @StringRes
        int buy_with_discount_percent = 2131820596;
        public static @StringRes
        int buy_with_discount_value = 2131820597;
        public static @StringRes
        int discount = 2131820665;
        public static @StringRes
        int discount_N = 2131820666;
        public static @StringRes
        int no_payment_required_now = 2131820883;
        public static @StringRes
        int paywall_1month = 2131820922;
        public static @StringRes int paywall_1week = 2131820923;
        public static @StringRes int paywall_1year = 2131820924;
        public static @StringRes int paywall_3days = 2131820925;
        public static @StringRes int paywall_3days_then = 2131820926;
        public static @StringRes int paywall_7days = 2131820927;
        public static @StringRes int paywall_7days_then = 2131820928;
        public static @StringRes int paywall_N_free_caps = 2131820929;
        public static @StringRes int paywall_N_free_caps_span = 2131820930;
        public static @StringRes int paywall_N_free_caps_then = 2131820931;
        public static @StringRes int paywall_Ndays_then = 2131820932;
        public static @StringRes int paywall_button = 2131820933;
        public static @StringRes int paywall_button_start = 2131820934;
        public static @StringRes int paywall_days_free = 2131820935;
        public static @StringRes int paywall_feature1 = 2131820936;
        public static @StringRes int paywall_feature2 = 2131820937;
        public static @StringRes int paywall_feature3 = 2131820938;
        public static @StringRes int paywall_feature4 = 2131820939;
        public static @StringRes int paywall_lifetime_subscription = 2131820940;
        public static @StringRes int paywall_month = 2131820941;
        public static @StringRes int paywall_month_subscription = 2131820942;
        public static @StringRes int paywall_per_month = 2131820943;
        public static @StringRes int paywall_per_week = 2131820944;
        public static @StringRes int paywall_per_year = 2131820945;
        public static @StringRes int paywall_price = 2131820946;
        public static @StringRes int paywall_price_after_free = 2131820947;
        public static @StringRes int paywall_price_lifetime = 2131820948;
        public static @StringRes int paywall_price_lifetime_after = 2131820949;
        public static @StringRes int paywall_price_month = 2131820950;
        public static @StringRes int paywall_price_month_after_free = 2131820951;
        public static @StringRes int paywall_price_month_after_free2 = 2131820952;
        public static @StringRes int paywall_price_month_after_subscribing = 2131820953;
        public static @StringRes int paywall_price_per_month_after_free2_period = 2131820954;
        public static @StringRes int paywall_price_per_month_after_free_period = 2131820955;
        public static @StringRes int paywall_price_per_week_after_free_period = 2131820956;
        public static @StringRes int paywall_price_per_week_after_free_period2 = 2131820957;
        public static @StringRes int paywall_price_per_year_after_free2_period = 2131820958;
        public static @StringRes int paywall_price_per_year_after_free_period = 2131820959;
        public static @StringRes int paywall_price_week = 2131820960;
        public static @StringRes int paywall_price_week_after_free = 2131820961;
        public static @StringRes int paywall_price_week_after_free2 = 2131820962;
        public static @StringRes int paywall_price_week_after_subscribing = 2131820963;
        public static @StringRes int paywall_price_year = 2131820964;
        public static @StringRes int paywall_price_year_after_free = 2131820965;
        public static @StringRes int paywall_price_year_after_free2 = 2131820966;
        public static @StringRes int paywall_price_year_after_subscribing = 2131820967;
        public static @StringRes int paywall_smalltext = 2131820968;
        public static @StringRes int paywall_start_free_period = 2131820969;
        public static @StringRes int paywall_subscribe = 2131820970;
        public static @StringRes int paywall_support = 2131820971;
        public static @StringRes int paywall_then_price_month = 2131820972;
        public static @StringRes int paywall_then_price_per_month = 2131820973;
        public static @StringRes int paywall_then_price_per_week = 2131820974;
        public static @StringRes int paywall_then_price_per_year = 2131820975;
        public static @StringRes int paywall_then_price_week = 2131820976;
        public static @StringRes int paywall_then_price_year = 2131820977;
        public static @StringRes int paywall_title = 2131820978;
        public static @StringRes int paywall_title2 = 2131820979;
        public static @StringRes int paywall_title2_span = 2131820980;
        public static @StringRes int paywall_title3 = 2131820981;
        public static @StringRes int paywall_title3_2 = 2131820982;
        public static @StringRes int paywall_title3_2_span = 2131820983;
        public static @StringRes int paywall_title3_span = 2131820984;
        public static @StringRes int paywall_title4 = 2131820985;
        public static @StringRes int paywall_title5 = 2131820986;
        public static @StringRes int paywall_title6 = 2131820987;
        public static @StringRes int paywall_title7 = 2131820988;
        public static @StringRes int paywall_try_premium = 2131820989;
        public static @StringRes int paywall_week = 2131820990;
        public static @StringRes int paywall_week_subscription = 2131820991;
        public static @StringRes int paywall_year = 2131820992;
        public static @StringRes int paywall_year_subscription = 2131820993;
        public static @StringRes int purchase = 2131821001;
        public static @StringRes int restore_purchases = 2131821020;
        public static @StringRes int t_continue = 2131821064;

        private string() {
        }
    }
}
