package com.p.inemu.ui_lists;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int columnWidth = 0x7f04010e;
        public static int isMultipleSelect = 0x7f040222;
        public static int multipleSelectedItems = 0x7f040329;
        public static int scrollPriority = 0x7f04039a;
        public static int selectedItem = 0x7f0403b4;
        public static int simpleTextItems = 0x7f0403ca;
        public static int textStyle = 0x7f040471;

        private attr() {
        }
    }

    public static final class drawable {
        public static int round_check_24 = 0x7f080145;

        private drawable() {
        }
    }

    public static final class id {
        public static int card = 0x7f0a008b;
        public static int check = 0x7f0a0095;
        public static int checkImage = 0x7f0a0096;
        public static int horizontal = 0x7f0a0122;
        public static int itemText = 0x7f0a0136;
        public static int valuePicker = 0x7f0a02a9;
        public static int valueText = 0x7f0a02aa;
        public static int vertical = 0x7f0a02ac;

        private id() {
        }
    }

    public static final class layout {
        public static int scroll_picker = 0x7f0d008a;
        public static int scroll_picker_item = 0x7f0d008b;
        public static int simple_text_select_item = 0x7f0d008f;

        private layout() {
        }
    }

    public static final class styleable {
        public static int FitGridLayout_columnWidth = 0;
        public static int RecyclerViewScrollPriority_scrollPriority = 0;
        public static int SelectListView_isMultipleSelect = 0;
        public static int SelectListView_multipleSelectedItems = 1;
        public static int SelectListView_selectedItem = 2;
        public static int SelectListView_simpleTextItems = 3;
        public static int SelectListView_textStyle = 4;
        public static int[] FitGridLayout = new int[]{0x7f04010e};
        public static int[] RecyclerViewScrollPriority = new int[]{0x7f04039a};
        public static int[] SelectListView = new int[]{0x7f040222, 0x7f040329, 0x7f0403b4, 0x7f0403ca, 0x7f040471};

        private styleable() {
        }
    }
}
