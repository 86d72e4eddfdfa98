package com.norletia.open.api;

public final class R {
    private R() {
    }

    public static final class style {

        private style() {
        }

        public static final int ActivityTranslucent = 0x7f110005;
    }

    public static final class string {

        private string() {
        }

        public static final int app_name = 0x7f100193;
    }


}
