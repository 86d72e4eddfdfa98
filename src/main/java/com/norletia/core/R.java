package com.norletia.core;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int kprogresshud_hud = 2131493304;

        private layout() {
        }
    }

    public static final class id {
        public static final int background = 2131296426;
        public static final int container = 2131296584;
        public static final int details_label = 2131296632;
        public static final int label = 2131297013;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755411;

        private string() {
        }
    }

    public static final class style {
        public static final int ActivityTranslucent = 2131820549;

        private style() {
        }
    }

    public static final class color {
        public static final int kprogresshud_default_color = 2131099930;
        public static final int kprogresshud_grey_color = 2131099931;

        private color() {
        }
    }

    public static final class drawable {
        public static final int kprogresshud_spinner = 2131231882;

        private drawable() {
        }
    }
}
