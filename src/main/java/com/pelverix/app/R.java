package com.pelverix.app;

public final class R {
    private R() {
        // no-op
    }

    public static final class drawable {
        public static int tm_logo = 0x7f040015;
        public static int tm_icon_fg = 0x7f040014;

        private drawable() {
            // no-op
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f080000;
        public static int ic_launcher_round = 0x7f080001;

        private mipmap() {
            // no-op
        }
    }

    public static final class style {
        public static int Theme_PelveRix = 0x7f0a000a;

        private style() {
            // no-op
        }
    }
}
