package com.weldatra.wxlibrary;

public final class R {
    public static final class anim {
        public static final int push_up_in = 0x7f01001f;
    }

    public static final class array {
        public static final int send_appdata_item = 0x7f030000;
        public static final int send_emoji_item = 0x7f030001;
        public static final int send_emoji_item_format = 0x7f030002;
        public static final int send_file_item = 0x7f030003;
        public static final int send_img_item = 0x7f030004;
        public static final int send_music_item = 0x7f030005;
        public static final int send_video_item = 0x7f030006;
        public static final int send_webpage_item = 0x7f030007;
    }

    public static final class color {
        public static final int black = 0x7f06002a;
        public static final int blue = 0x7f06002d;
        public static final int darkgrey = 0x7f060060;
        public static final int grey = 0x7f0600ab;
        public static final int lightgrey = 0x7f0600d5;
        public static final int lightransparent = 0x7f0600d8;
        public static final int mm_actbtn_text = 0x7f06010e;
        public static final int mm_btn_text = 0x7f06010f;
        public static final int mm_choice_text_color = 0x7f060110;
        public static final int mm_hyper_text = 0x7f060111;
        public static final int mm_list_textcolor_one = 0x7f060112;
        public static final int mm_list_textcolor_time = 0x7f060113;
        public static final int mm_list_textcolor_two = 0x7f060114;
        public static final int mm_pref_summary = 0x7f060115;
        public static final int mm_pref_title = 0x7f060116;
        public static final int mm_style_one_btn_text = 0x7f060117;
        public static final int mm_style_two_btn_text = 0x7f060118;
        public static final int mm_title_btn_text = 0x7f060119;
        public static final int navpage = 0x7f060136;
        public static final int semitransparent = 0x7f060190;
        public static final int toasterro = 0x7f0601b2;
        public static final int transparent = 0x7f0601b7;
        public static final int white = 0x7f0601c1;
    }

    public static final class dimen {
        public static final int BasicTextSize = 0x7f070000;
        public static final int ChattingContentMinHeight = 0x7f070001;
        public static final int ChattingTextSize = 0x7f070002;
        public static final int ConversationItemHeight = 0x7f070003;
        public static final int LargeAvatarSize = 0x7f070004;
        public static final int LargeTextSize = 0x7f070005;
        public static final int LargestTextSize = 0x7f070006;
        public static final int PreferenceItemHeight = 0x7f070007;
        public static final int SmallTextSize = 0x7f070008;
        public static final int SmallerTextSize = 0x7f070009;
        public static final int TitleTextSize = 0x7f07000a;
    }

    public static final class mipmap {
        public static final int wx_paylogo = 0x7f0e0036;
    }

    public static final class string {
        public static final int app_back = 0x7f0f0029;
        public static final int app_cancel = 0x7f0f002a;
        public static final int app_continue = 0x7f0f002b;
        public static final int app_delete = 0x7f0f002c;
        public static final int app_edit = 0x7f0f002d;
        public static final int app_find = 0x7f0f002e;
        public static final int app_finish = 0x7f0f002f;
        public static final int app_nextstep = 0x7f0f0031;
        public static final int app_ok = 0x7f0f0032;
        public static final int app_prevstep = 0x7f0f0033;
        public static final int app_save = 0x7f0f0034;
        public static final int app_send = 0x7f0f0035;
        public static final int app_set = 0x7f0f0036;
        public static final int app_share = 0x7f0f0037;
        public static final int app_tip = 0x7f0f0038;
        public static final int applet_seccode_fail_tip = 0x7f0f003a;
        public static final int applet_seccode_tip = 0x7f0f003b;
        public static final int applet_secimg_change = 0x7f0f003c;
        public static final int applet_secimg_title = 0x7f0f003d;
        public static final int check_pay = 0x7f0f0044;
        public static final int check_timeline_supported = 0x7f0f0046;
        public static final int enter = 0x7f0f004e;
        public static final int errcode_cancel = 0x7f0f004f;
        public static final int errcode_deny = 0x7f0f0050;
        public static final int errcode_success = 0x7f0f0051;
        public static final int errcode_unknown = 0x7f0f0052;
        public static final int errcode_unsupported = 0x7f0f0053;
        public static final int fmt_afternoon = 0x7f0f005c;
        public static final int fmt_date = 0x7f0f005d;
        public static final int fmt_datetime = 0x7f0f005e;
        public static final int fmt_dawn = 0x7f0f005f;
        public static final int fmt_evening = 0x7f0f0060;
        public static final int fmt_iap_err = 0x7f0f0061;
        public static final int fmt_in60min = 0x7f0f0062;
        public static final int fmt_justnow = 0x7f0f0063;
        public static final int fmt_longdate = 0x7f0f0064;
        public static final int fmt_longtime = 0x7f0f0065;
        public static final int fmt_morning = 0x7f0f0066;
        public static final int fmt_noon = 0x7f0f0067;
        public static final int fmt_patime = 0x7f0f0068;
        public static final int fmt_pre_yesterday = 0x7f0f0069;
        public static final int get_access_token_fail = 0x7f0f006a;
        public static final int get_access_token_succ = 0x7f0f006b;
        public static final int get_from_wx_title = 0x7f0f006c;
        public static final int get_prepayid_fail = 0x7f0f006d;
        public static final int get_prepayid_succ = 0x7f0f006e;
        public static final int get_token_from_weixin = 0x7f0f006f;
        public static final int getting_access_token = 0x7f0f0070;
        public static final int getting_prepayid = 0x7f0f0071;
        public static final int goto_fav = 0x7f0f0074;
        public static final int goto_pay = 0x7f0f0075;
        public static final int goto_send = 0x7f0f0076;
        public static final int hello = 0x7f0f0078;
        public static final int input_openid = 0x7f0f007a;
        public static final int input_package_value = 0x7f0f007b;
        public static final int input_reqkey = 0x7f0f007c;
        public static final int input_scope = 0x7f0f007d;
        public static final int input_sign = 0x7f0f007e;
        public static final int is_timeline = 0x7f0f007f;
        public static final int launch_from_wx = 0x7f0f0081;
        public static final int launch_wx = 0x7f0f0082;
        public static final int pay_by_wx = 0x7f0f008f;
        public static final int pay_by_wx_title = 0x7f0f0090;
        public static final int pay_by_wxap = 0x7f0f0091;
        public static final int pay_result_callback_msg = 0x7f0f0095;
        public static final int pay_result_tip = 0x7f0f0096;
        public static final int paying = 0x7f0f009a;
        public static final int receive = 0x7f0f00a7;
        public static final int reg = 0x7f0f00a8;
        public static final int register_as_weixin_app_sender = 0x7f0f00a9;
        public static final int send = 0x7f0f00b0;
        public static final int send_appdata = 0x7f0f00b1;
        public static final int send_emoji = 0x7f0f00b2;
        public static final int send_file = 0x7f0f00b3;
        public static final int send_file_file_not_exist = 0x7f0f00b4;
        public static final int send_img = 0x7f0f00b5;
        public static final int send_img_file_not_exist = 0x7f0f00b6;
        public static final int send_music = 0x7f0f00b7;
        public static final int send_pic = 0x7f0f00b8;
        public static final int send_text = 0x7f0f00b9;
        public static final int send_text_default = 0x7f0f00ba;
        public static final int send_to_wx_title = 0x7f0f00bb;
        public static final int send_video = 0x7f0f00bc;
        public static final int send_webpage = 0x7f0f00bd;
        public static final int share_appdata_to_weixin = 0x7f0f00be;
        public static final int share_music_to_weixin = 0x7f0f00bf;
        public static final int share_pic_to_weixin = 0x7f0f00c0;
        public static final int share_text_default = 0x7f0f00c1;
        public static final int share_text_to_weixin = 0x7f0f00c2;
        public static final int share_url_to_weixin = 0x7f0f00c3;
        public static final int share_video_to_weixin = 0x7f0f00c4;
        public static final int show_from_wx_tip = 0x7f0f00c5;
        public static final int show_from_wx_title = 0x7f0f00c6;
        public static final int unregister_from_weixin = 0x7f0f00dd;
        public static final int verify_password_null_tip = 0x7f0f00de;
    }
}
