package com.prirevik.tasks;

public final class R {
    public static final class color {
        public static int ic_launcher_background = 0x7f050038;
        private color() {}
    }
    public static final class drawable {
        public static int ic_launcher_background = 0x7f070060;
        public static int ic_launcher_foreground = 0x7f070061;
        public static int splash = 0x7f070070;
        private drawable() {}
    }
    public static final class id {
        public static int widget_empty = 0x7f0800c3;
        public static int widget_header = 0x7f0800c4;
        public static int widget_item_root = 0x7f0800c5;
        public static int widget_item_subtitle = 0x7f0800c6;
        public static int widget_item_title = 0x7f0800c7;
        public static int widget_list = 0x7f0800c8;
        public static int widget_refresh_btn = 0x7f0800c9;
        private id() {}
    }
    public static final class layout {
        public static int activity_main = 0x7f0b001c;
        public static int widget_task_item = 0x7f0b002d;
        public static int widget_tasks = 0x7f0b002e;
        private layout() {}
    }
    public static final class mipmap {
        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_foreground = 0x7f0c0001;
        public static int ic_launcher_round = 0x7f0c0002;
        private mipmap() {}
    }
    public static final class string {
        public static int app_name = 0x7f0d001c;
        public static int custom_url_scheme = 0x7f0d0024;
        public static int package_name = 0x7f0d0026;
        public static int title_activity_main = 0x7f0d0029;
        private string() {}
    }
    public static final class style {
        public static int AppTheme = 0x7f0e0005;
        public static int AppTheme_NoActionBar = 0x7f0e0006;
        public static int AppTheme_NoActionBarLaunch = 0x7f0e0007;
        private style() {}
    }
    public static final class xml {
        public static int config = 0x7f100000;
        public static int file_paths = 0x7f100001;
        public static int tasks_widget_info = 0x7f100002;
        private xml() {}
    }
    private R() {}
}
