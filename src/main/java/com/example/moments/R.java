package com.example.moments;

public final class R {
    private R() {}

    public static final class anim {
        public static final int push_bottom_in = 2130772041;
        public static final int push_bottom_out = 2130772042;
        public static final int tranlate_dialog_in = 2130772047;
        public static final int tranlate_dialog_out = 2130772048;

        private anim() {}
    }

    public static final class attr {
        public static final int item_color = 2130969367;
        public static final int item_selector_color = 2130969368;
        public static final int sapcing = 2130969720;
        public static final int showLines = 2130969784;

        private attr() {}
    }

    public static final class color {
        public static final int black = 2131099697;
        public static final int c697A9F = 2131099727;
        public static final int cf2f2f2 = 2131099736;
        public static final int colorAccent = 2131099830;
        public static final int colorPrimary = 2131099837;
        public static final int colorPrimaryDark = 2131099838;
        public static final int color_232323 = 2131099844;
        public static final int color_3AB370 = 2131099846;
        public static final int color_8290AF = 2131099847;
        public static final int color_grey_cccccc = 2131099850;
        public static final int common_divider = 2131099870;
        public static final int default_clickable_color = 2131100031;
        public static final int praise_item = 2131100809;
        public static final int praise_item_selector_default = 2131100810;
        public static final int transparent = 2131100969;
        public static final int white = 2131101054;

        private color() {}
    }

    public static final class drawable {
        public static final int b_gray_dcdcdc_oval = 2131230880;
        public static final int b_yellow_ffb100_oval = 2131230881;
        public static final int comments_drawable_blue = 2131231102;
        public static final int comments_drawable_white = 2131231103;
        public static final int heart_drawable_blue = 2131231409;
        public static final int heart_drawable_white = 2131231410;
        public static final int ic_camera_enhance_black_24dp = 2131231429;
        public static final int ic_default_pic = 2131231454;
        public static final int ic_find_notify_bg = 2131231460;
        public static final int ic_launcher_background = 2131231485;
        public static final int ic_moments_add = 2131231494;
        public static final int message_bg_delete = 2131231661;
        public static final int moments_refresh_icon = 2131231672;
        public static final int new_ic_find_new_block = 2131231690;
        public static final int photo_gallery_normal = 2131231712;
        public static final int photo_gallery_pressed = 2131231713;
        public static final int photo_gallery_selector = 2131231714;
        public static final int rc_icon_video_play = 2131231848;
        public static final int selector_praise_or_comment_left_bg = 2131231891;
        public static final int selector_praise_or_comment_right_bg = 2131231892;
        public static final int shape_black_radius_10 = 2131231909;
        public static final int shape_comment = 2131231916;
        public static final int shape_comment_bg = 2131231917;
        public static final int shape_f5f_r10 = 2131231927;
        public static final int shape_remind = 2131231934;
        public static final int shape_remind_0 = 2131231935;
        public static final int shape_white_radius_20 = 2131231942;
        public static final int white_radius_12 = 2131232325;
        public static final int white_top_radius_12 = 2131232327;

        private drawable() {}
    }

    public static final class id {
        public static final int add = 2131361880;
        public static final int avatar_iv = 2131361936;
        public static final int back_iv = 2131361943;
        public static final int bar_left = 2131361951;
        public static final int bar_right = 2131361953;
        public static final int cancel = 2131362094;
        public static final int container = 2131362272;
        public static final int contentText = 2131362275;
        public static final int del = 2131362384;
        public static final int dongtai_content = 2131362435;
        public static final int dongtai_driver = 2131362436;
        public static final int dongtai_layout_nine = 2131362437;
        public static final int dongtai_nickname = 2131362438;
        public static final int dongtai_portrait = 2131362439;
        public static final int dongtai_rv_all = 2131362440;
        public static final int dongtai_rv_comment = 2131362441;
        public static final int dongtai_rv_like = 2131362442;
        public static final int dongtai_tv_delete = 2131362443;
        public static final int dongtai_tv_plugs = 2131362444;
        public static final int dongtai_tv_time = 2131362445;
        public static final int dongtai_videos = 2131362446;
        public static final int edit_content = 2131362475;
        public static final int et_comment = 2131362503;
        public static final int image = 2131362819;
        public static final int image_layout = 2131362834;
        public static final int jcameraview = 2131363032;
        public static final int layout = 2131363051;
        public static final int ll_comment = 2131363103;
        public static final int ll_like = 2131363129;
        public static final int loading_layout = 2131363179;
        public static final int menu_copy = 2131363300;
        public static final int menu_delete = 2131363301;
        public static final int name_tv = 2131363430;
        public static final int number = 2131363479;
        public static final int phone = 2131363532;
        public static final int pro_layout = 2131363571;
        public static final int qs = 2131363623;
        public static final int recyclerView = 2131363649;
        public static final int rv = 2131363761;
        public static final int swipeRefreshLayout = 2131363960;
        public static final int text = 2131363998;
        public static final int textState = 2131364007;
        public static final int title_layout = 2131364062;
        public static final int title_tv = 2131364067;
        public static final int tv_comment = 2131364360;
        public static final int tv_item1 = 2131364433;
        public static final int tv_like = 2131364437;
        public static final int tv_send_comment = 2131364534;
        public static final int v_image_watcher = 2131364625;
        public static final int video = 2131364645;
        public static final int videoView = 2131364646;
        public static final int white_layout = 2131364707;
        public static final int zhuti_bg = 2131364719;

        private id() {}
    }

    public static final class layout {
        public static final int activity_dynamic = 2131558443;
        public static final int activity_explore_dynamic_video_player = 2131558448;
        public static final int activity_image = 2131558457;
        public static final int activity_play_video = 2131558470;
        public static final int activity_release_dynamic = 2131558477;
        public static final int activity_video = 2131558492;
        public static final int dialog_circle_bg = 2131558719;
        public static final int dialog_like = 2131558726;
        public static final int dialog_like0 = 2131558727;
        public static final int dialog_release_dynamic = 2131558733;
        public static final int explore_pengyouquan_head_item = 2131558738;
        public static final int explore_pengyouquan_img_item = 2131558739;
        public static final int explore_pengyouquan_txt_item = 2131558740;
        public static final int explore_pengyouquan_videos_item = 2131558741;
        public static final int include_head_title = 2131558802;
        public static final int item_ad = 2131558805;
        public static final int item_release_dynamic = 2131558813;
        public static final int layout_expand_text = 2131558827;
        public static final int popup_copy = 2131558990;
        public static final int popup_delete = 2131558991;
        public static final int view_shape_img = 2131559212;

        private layout() {}
    }

    public static final class mipmap {
        public static final int back_gray = 2131689479;
        public static final int back_white = 2131689480;
        public static final int camera_gray = 2131689481;
        public static final int camera_white = 2131689482;
        public static final int chacha = 2131689483;
        public static final int discover_top_bg = 2131689486;
        public static final int error_picture = 2131689487;
        public static final int jiahao_icon = 2131689611;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131886506;
        public static final int copied = 2131886900;

        private string() {}
    }

    public static final class style {
        public static final int AppTheme = 2131951626;
        public static final int BottomDialog = 2131951893;
        public static final int BottomDialog_Animation = 2131951894;
        public static final int anim_push_bottom = 2131952765;

        private style() {}
    }

    public static final class styleable {
        public static final int[] ExpandTextView;
        public static final int ExpandTextView_showLines = 0;
        public static final int[] NineGridLayout;
        public static final int NineGridLayout_sapcing = 0;
        public static final int[] PraiseListView;
        public static final int PraiseListView_item_color = 0;
        public static final int PraiseListView_item_selector_color = 1;

        static {
            ExpandTextView = new int[] {
                    2130969784
            };
            NineGridLayout = new int[] {
                    2130969720
            };
            PraiseListView = new int[] {
                    2130969367, 2130969368
            };
        }

        private styleable() {}
    }

}
