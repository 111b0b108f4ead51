package cn.dalmelin.banner;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int banner_auto_play = 0x7f03003e;
        public static final int banner_interval = 0x7f030042;
        public static final int banner_loop = 0x7f030046;
        public static final int banner_orientation = 0x7f03004a;
        public static final int flingFactor = 0x7f030128;
        public static final int indicator_flow = 0x7f03015d;
        public static final int indicator_height = 0x7f03015e;
        public static final int indicator_margin = 0x7f03015f;
        public static final int indicator_selected = 0x7f030160;
        public static final int indicator_shape = 0x7f030161;
        public static final int indicator_unselected = 0x7f030162;
        public static final int indicator_width = 0x7f030163;
        public static final int inertia = 0x7f030164;
        public static final int millisecondsPerInch = 0x7f0301fc;
        public static final int singlePageFling = 0x7f03028b;
        public static final int triggerOffset = 0x7f030371;
    }

    public static final class id {
        private id() {
        }

        public static final int circular = 0x7f0800c8;
        public static final int horizontal = 0x7f080134;
        public static final int rectangle = 0x7f08020d;
        public static final int vertical = 0x7f08030f;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f0f0038;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] Banner = {
                0x7f03003e, 0x7f030040, 0x7f030042, 0x7f030045,
                0x7f030046, 0x7f03004a, 0x7f0300ee, 0x7f030156,
                0x7f03015b, 0x7f03015c, 0x7f03015e, 0x7f03015f,
                0x7f030163, 0x7f030170, 0x7f030171, 0x7f030274,
                0x7f030340, 0x7f030341, 0x7f030342, 0x7f030343
        };
        public static final int Banner_banner_auto_play = 0;
        public static final int Banner_banner_default_image = 1;
        public static final int Banner_banner_interval = 2;
        public static final int Banner_banner_layout = 3;
        public static final int Banner_banner_loop = 4;
        public static final int Banner_banner_orientation = 5;
        public static final int Banner_delay_time = 6;
        public static final int Banner_image_scale_type = 7;
        public static final int Banner_indicator_drawable_selected = 8;
        public static final int Banner_indicator_drawable_unselected = 9;
        public static final int Banner_indicator_height = 10;
        public static final int Banner_indicator_margin = 11;
        public static final int Banner_indicator_width = 12;
        public static final int Banner_is_auto_play = 13;
        public static final int Banner_is_loop = 14;
        public static final int Banner_scroll_time = 15;
        public static final int Banner_title_background = 16;
        public static final int Banner_title_height = 17;
        public static final int Banner_title_textcolor = 18;
        public static final int Banner_title_textsize = 19;
        public static final int[] IndicatorLayout = {
                0x7f03015d, 0x7f03015e, 0x7f03015f, 0x7f030160,
                0x7f030161, 0x7f030162, 0x7f030163
        };
        public static final int IndicatorLayout_indicator_flow = 0;
        public static final int IndicatorLayout_indicator_height = 1;
        public static final int IndicatorLayout_indicator_margin = 2;
        public static final int IndicatorLayout_indicator_selected = 3;
        public static final int IndicatorLayout_indicator_shape = 4;
        public static final int IndicatorLayout_indicator_unselected = 5;
        public static final int IndicatorLayout_indicator_width = 6;
        public static final int[] RecyclerViewPager = {
                0x7f030128, 0x7f030164, 0x7f0301fc, 0x7f03028b,
                0x7f030371
        };
        public static final int RecyclerViewPager_flingFactor = 0;
        public static final int RecyclerViewPager_inertia = 1;
        public static final int RecyclerViewPager_millisecondsPerInch = 2;
        public static final int RecyclerViewPager_singlePageFling = 3;
        public static final int RecyclerViewPager_triggerOffset = 4;
    }
}
