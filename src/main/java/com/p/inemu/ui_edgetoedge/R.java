package com.p.inemu.ui_edgetoedge;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 0x7f060022;
        public static int transparent = 0x7f060276;
        public static int white = 0x7f060277;

        private color() {
        }
    }

    public static final class style {
        public static int EdgeToEdge = 0x7f12011c;
        public static int EdgeToEdgeBase = 0x7f12011d;
        public static int EdgeToEdgeMaterial = 0x7f12011e;
        public static int EdgeToEdgeMaterialBase = 0x7f12011f;

        private style() {
        }
    }
}
