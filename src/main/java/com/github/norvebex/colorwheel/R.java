package com.github.norvebex.colorwheel;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int asb_barSize = 2130968635;
        public static int gsb_barCornersRadius = 2130969055;
        public static int gsb_endColor = 2130969056;
        public static int gsb_offset = 2130969057;
        public static int gsb_orientation = 2130969058;
        public static int gsb_startColor = 2130969059;
        public static int tb_thumbColor = 2130969639;
        public static int tb_thumbColorCircleScale = 2130969640;
        public static int tb_thumbRadius = 2130969641;
        public static int tb_thumbStrokeColor = 2130969642;

        private attr() {
        }
    }

    public static final class color {
        public static int default_thumb_color = 2131099715;
        public static int default_thumb_stroke_color = 2131099716;

        private color() {
        }
    }

    public static final class dimen {
        public static int default_thumb_color_circle_scale = 2131165282;
        public static int default_thumb_radius = 2131165283;

        private dimen() {
        }
    }

    public static final class id {
        public static int horizontal = 2131362082;
        public static int vertical = 2131362476;

        private id() {
        }
    }

    public static final class style {
        public static int ColorWheelDefaultStyle = 2131886360;
        public static int GradientSeekBarDefaultStyle = 2131886369;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ColorWheel = {2130969639, 2130969640, 2130969641, 2130969642};
        public static int ColorWheel_tb_thumbColor = 0;
        public static int ColorWheel_tb_thumbColorCircleScale = 1;
        public static int ColorWheel_tb_thumbRadius = 2;
        public static int ColorWheel_tb_thumbStrokeColor = 3;
        public static int[] GradientSeekBar = {2130968635, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969639, 2130969640, 2130969641, 2130969642};
        public static int GradientSeekBar_asb_barSize = 0;
        public static int GradientSeekBar_gsb_barCornersRadius = 1;
        public static int GradientSeekBar_gsb_endColor = 2;
        public static int GradientSeekBar_gsb_offset = 3;
        public static int GradientSeekBar_gsb_orientation = 4;
        public static int GradientSeekBar_gsb_startColor = 5;
        public static int GradientSeekBar_tb_thumbColor = 6;
        public static int GradientSeekBar_tb_thumbColorCircleScale = 7;
        public static int GradientSeekBar_tb_thumbRadius = 8;
        public static int GradientSeekBar_tb_thumbStrokeColor = 9;

        private styleable() {
        }
    }
}
