package com.tencent.qcloud.tuikit.tuicustomerserviceplugin;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int bot_arrow = 2131230897;
        public static final int customer_service_icon_light = 2131231289;
        public static final int customer_service_item_arrow_light = 2131231290;
        public static final int dash_line = 2131231291;
        public static final int evaluation_bg = 2131231346;
        public static final int evaluation_number_active_bg_light = 2131231347;
        public static final int evaluation_number_default_bg_light = 2131231348;
        public static final int evaluation_star_active = 2131231349;
        public static final int evaluation_star_default = 2131231350;
        public static final int input_float_text_bg = 2131231549;
        public static final int product_picture_fail = 2131231777;
        public static final int send_suggest_icon_light = 2131231898;
        public static final int submit_bg = 2131231947;
        public static final int suggest_input_bg = 2131231948;
        public static final int title_background = 2131231965;
        public static final int title_refresh_light = 2131231967;
        public static final int title_white_dot = 2131231968;
        public static final int tui_evaluation_ic = 2131231972;

        private drawable() {
        }
    }

    public static final class attr {
        public static final int customer_service_icon = 2130969049;
        public static final int customer_service_item_arrow = 2130969050;
        public static final int customer_service_item_text_color = 2130969051;
        public static final int customer_service_reply_quote_text_color = 2130969052;
        public static final int evaluation_number_active_bg = 2130969167;
        public static final int number_default_bg = 2130969596;
        public static final int number_default_color = 2130969597;
        public static final int product_close_color = 2130969665;
        public static final int send_suggest_icon = 2130969756;
        public static final int submit_bg_color = 2130969842;
        public static final int title_refresh = 2130969999;

        private attr() {
        }
    }

    public static final class id {
        public static final int branch_item_arrow = 2131361988;
        public static final int branch_item_content = 2131361989;
        public static final int branch_item_list = 2131361990;
        public static final int branch_item_number = 2131361991;
        public static final int branch_question_item_list = 2131361992;
        public static final int btn_customer_service_clear_chat_history = 2131362029;
        public static final int collection_form_item_content = 2131362227;
        public static final int collection_item_list = 2131362228;
        public static final int customer_service__detail_area = 2131362351;
        public static final int customer_service_account = 2131362352;
        public static final int customer_service_account_tag = 2131362353;
        public static final int customer_service_icon = 2131362354;
        public static final int customer_service_member_avatar = 2131362355;
        public static final int customer_service_member_list = 2131362356;
        public static final int customer_service_member_name = 2131362357;
        public static final int customer_service_member_not_found_tip = 2131362358;
        public static final int customer_service_member_titlebar = 2131362359;
        public static final int customer_service_msg_rev_opt = 2131362360;
        public static final int customer_service_nick_name = 2131362361;
        public static final int customer_service_signature = 2131362362;
        public static final int customer_service_signature_tag = 2131362363;
        public static final int customer_service_titlebar = 2131362364;
        public static final int et_suggest = 2131362521;
        public static final int friend_profile = 2131362652;
        public static final int iv_card_pic = 2131362975;
        public static final int iv_refresh = 2131363012;
        public static final int iv_star1 = 2131363021;
        public static final int iv_star2 = 2131363022;
        public static final int iv_star3 = 2131363023;
        public static final int iv_star4 = 2131363024;
        public static final int iv_star5 = 2131363025;
        public static final int iv_white_dot = 2131363031;
        public static final int ll_collection_form = 2131363102;
        public static final int ll_number = 2131363135;
        public static final int ll_refresh = 2131363140;
        public static final int ll_star = 2131363157;
        public static final int ll_title_welcome_content = 2131363167;
        public static final int popup_card_title = 2131363558;
        public static final int product_description_edit = 2131363572;
        public static final int product_jump_edit = 2131363573;
        public static final int product_name_edit = 2131363574;
        public static final int product_picture_edit = 2131363575;
        public static final int product_popup_card_positive_btn = 2131363576;
        public static final int rich_text_view = 2131363691;
        public static final int rl_collection_suggest = 2131363704;
        public static final int rl_send_suggest = 2131363736;
        public static final int rl_title = 2131363740;
        public static final int rv_common_phrases = 2131363763;
        public static final int rv_float_layer = 2131363765;
        public static final int text_quote_tv = 2131364028;
        public static final int tv_branch_title = 2131364340;
        public static final int tv_card_desc = 2131364350;
        public static final int tv_card_header = 2131364351;
        public static final int tv_change = 2131364352;
        public static final int tv_close = 2131364355;
        public static final int tv_collection_suggest_title = 2131364358;
        public static final int tv_collection_title = 2131364359;
        public static final int tv_common_phrases = 2131364362;
        public static final int tv_evaluation_tail = 2131364397;
        public static final int tv_float_layer = 2131364400;
        public static final int tv_invite_to_evaluation = 2131364431;
        public static final int tv_number1 = 2131364461;
        public static final int tv_number2 = 2131364462;
        public static final int tv_number3 = 2131364463;
        public static final int tv_number4 = 2131364464;
        public static final int tv_number5 = 2131364465;
        public static final int tv_send_suggest = 2131364535;
        public static final int tv_submit_evaluation = 2131364541;
        public static final int tv_submit_evaluation_float_layer = 2131364542;
        public static final int tv_title_clarify_message = 2131364554;
        public static final int tv_welcome_content = 2131364579;
        public static final int v_branch_dash_line = 2131364623;
        public static final int v_branch_line = 2131364624;
        public static final int v_number1_float_layer = 2131364627;
        public static final int v_number2_float_layer = 2131364628;
        public static final int v_number3_float_layer = 2131364629;
        public static final int v_number4_float_layer = 2131364630;
        public static final int v_number5_float_layer = 2131364631;
        public static final int v_star1_float_layer = 2131364632;
        public static final int v_star2_float_layer = 2131364633;
        public static final int v_star3_float_layer = 2131364634;
        public static final int v_star4_float_layer = 2131364635;
        public static final int v_star5_float_layer = 2131364636;

        private id() {
        }
    }

    public static final class layout {
        public static final int bot_branch_item_layout = 2131558508;
        public static final int bot_branch_reply_quote_text_layout = 2131558509;
        public static final int bot_message_adapter_branch = 2131558510;
        public static final int bot_rich_text_layout = 2131558511;
        public static final int branch_item_layout = 2131558512;
        public static final int branch_reply_quote_text_layout = 2131558513;
        public static final int card_reply_quote_text_layout = 2131558517;
        public static final int collection_form_item_layout = 2131558570;
        public static final int collection_reply_quote_text_layout = 2131558571;
        public static final int common_phrases_item = 2131558576;
        public static final int customer_service_member_item = 2131558695;
        public static final int customer_service_member_list_activity = 2131558696;
        public static final int customer_service_profile_activity = 2131558697;
        public static final int customer_service_profile_layout = 2131558698;
        public static final int evaluation_reply_quote_text_layout = 2131558737;
        public static final int float_layer_item = 2131558742;
        public static final int input_view_float_layer_content_view = 2131558804;
        public static final int message_adapter_branch = 2131558855;
        public static final int message_adapter_card = 2131558856;
        public static final int message_adapter_collection = 2131558857;
        public static final int message_adapter_evaluation = 2131558869;
        public static final int message_adapter_invisible = 2131558871;
        public static final int popup_card_common_phrases = 2131558988;
        public static final int popup_card_product_info = 2131558989;

        private layout() {
        }
    }

    public static final class string {
        public static final int chat_bot = 2131886565;
        public static final int chat_bot_buying_guidelines = 2131886566;
        public static final int chat_bot_unsupport_tips = 2131886567;
        public static final int common_phrases = 2131886686;
        public static final int customer_service = 2131886918;
        public static final int customer_service_buying_guidelines = 2131886919;
        public static final int customer_service_i_know = 2131886920;
        public static final int customer_service_unsupport_tips = 2131886921;
        public static final int extension_satisfaction_evaluation = 2131887038;
        public static final int invite_to_evaluation = 2131887251;
        public static final int product_card_close = 2131887503;
        public static final int product_card_confirm = 2131887504;
        public static final int product_card_description = 2131887505;
        public static final int product_card_input_info = 2131887506;
        public static final int product_card_jump_url = 2131887507;
        public static final int product_card_name = 2131887508;
        public static final int product_card_picture_url = 2131887509;
        public static final int product_info_input_empty = 2131887510;
        public static final int refresh_questions = 2131887616;
        public static final int satisfaction_evaluation = 2131887644;
        public static final int send_product_info = 2131887675;
        public static final int session_end = 2131887682;
        public static final int session_timeout = 2131887683;
        public static final int submit_the_evaluation = 2131887705;
        public static final int suggest = 2131887707;

        private string() {
        }
    }

    public static final class style {
        public static final int TUICustomerServiceLightTheme = 2131952065;

        private style() {
        }
    }

    public static final class color {
        public static final int bot_message_bg = 2131099713;
        public static final int bot_title_color = 2131099714;
        public static final int card_desc_color = 2131099731;
        public static final int customer_service_item_text_color_light = 2131100005;
        public static final int customer_service_reply_quote_text_color_light = 2131100006;
        public static final int customer_service_tips_color = 2131100007;
        public static final int customer_service_title_color = 2131100008;
        public static final int evaluation_background_color = 2131100125;
        public static final int evaluation_number_active_color = 2131100126;
        public static final int evaluation_number_background_disable_color = 2131100127;
        public static final int evaluation_number_default_color_light = 2131100128;
        public static final int float_layer_text_color = 2131100130;
        public static final int grey_line_color = 2131100161;
        public static final int make_an_evaluation_color = 2131100577;
        public static final int product_close_color_light = 2131100821;
        public static final int submit_an_evaluation_disable_color = 2131100923;
        public static final int submit_bg_color_light = 2131100924;

        private color() {
        }
    }

    public static final class array {
        public static final int common_phrases_list = 2130903043;

        private array() {
        }
    }
}
