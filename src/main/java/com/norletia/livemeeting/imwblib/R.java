package com.norletia.livemeeting.imwblib;

public final class R {
    private R() {
    }

    public static final class string {

        private string() {
        }

        public static final int sdk_name = 0x7f100538;
    }

    public static final class layout {

        private layout() {
        }

        public static final int sketch = 0x7f0c0207;

        public static final int kprogresshud_hud = 0x7f0c01b8;
    }

    public static final class id {

        private id() {
        }

        public static final int background = 0x7f0900aa;

        public static final int container = 0x7f090148;

        public static final int details_label = 0x7f090178;

        public static final int label = 0x7f0902f5;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int abc_record_airbrush_light = 0x7f080137;

        public static final int abc_record_circle_1bpp = 0x7f080139;


        public static final int abc_record_fountainpen = 0x7f080144;




        public static final int abc_record_pen_icon = 0x7f080156;



        public static final int abc_record_watermark = 0x7f080160;

        public static final int kprogresshud_spinner = 0x7f08048a;
    }

    public static final class color {

        private color() {
        }

        public static final int kprogresshud_default_color = 0x7f06011a;

        public static final int kprogresshud_grey_color = 0x7f06011b;
    }

}
