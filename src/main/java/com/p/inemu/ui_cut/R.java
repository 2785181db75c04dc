package com.p.inemu.ui_cut;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int cutDirection = 0x7f040148;
        public static int cutEndPoint = 0x7f040149;
        public static int cutInvert = 0x7f04014a;
        public static int cutStartPoint = 0x7f04014b;
        public static int radius = 0x7f040375;
        public static int radiusBottomLeft = 0x7f040376;
        public static int radiusBottomRight = 0x7f040377;
        public static int radiusTopLeft = 0x7f040378;
        public static int radiusTopRight = 0x7f040379;
        public static int startAngle = 0x7f0403e4;
        public static int sweepAngle = 0x7f040404;

        private attr() {
        }
    }

    public static final class id {
        public static int hor = 0x7f0a0121;
        public static int vert = 0x7f0a02ab;

        private id() {
        }
    }

    public static final class styleable {
        public static int ArcCutView_startAngle = 0;
        public static int ArcCutView_sweepAngle = 1;
        public static int LinearCutView_cutDirection = 0;
        public static int LinearCutView_cutEndPoint = 1;
        public static int LinearCutView_cutInvert = 2;
        public static int LinearCutView_cutStartPoint = 3;
        public static int RoundCornerCutView_radius = 0;
        public static int RoundCornerCutView_radiusBottomLeft = 1;
        public static int RoundCornerCutView_radiusBottomRight = 2;
        public static int RoundCornerCutView_radiusTopLeft = 3;
        public static int RoundCornerCutView_radiusTopRight = 4;
        public static int[] ArcCutView = new int[]{0x7f0403e4, 0x7f040404};
        public static int[] LinearCutView = new int[]{0x7f040148, 0x7f040149, 0x7f04014a, 0x7f04014b};
        public static int[] RoundCornerCutView = new int[]{0x7f040375, 0x7f040376, 0x7f040377, 0x7f040378, 0x7f040379};

        private styleable() {
        }
    }
}
