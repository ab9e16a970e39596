package ru.raltavel.rubikssnake;

public final class R {
    public static final class xml {
        public static final int global_tracker = 0x7f040000;
    }
    public static final class string {
        public static final int app_name = 0x7f030000;
        public static final int share_figure_subject = 0x7f030001;
        public static final int share_via = 0x7f030002;
    }
    public static final class mipmap {
        public static final int ic_foreground = 0x7f020000;
        public static final int ic_launcher = 0x7f020001;
    }
    public static final class color {
        public static final int ic_background = 0x7f010000;
    }
}
