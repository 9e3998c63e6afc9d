package com.brivano.thinkinggame;

/** Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class anim {
        public static final int loading=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg1=0x7f020000;
        public static final int bg1_btn_go=0x7f020001;
        public static final int bg1_btn_go_down=0x7f020002;
        public static final int bg1_title=0x7f020003;
        public static final int bg2=0x7f020004;
        public static final int bg2_title_bg=0x7f020005;
        public static final int bg3=0x7f020006;
        public static final int bg3_window=0x7f020007;
        public static final int bg4=0x7f020008;
        public static final int bg4_window=0x7f020009;
        public static final int black=0x7f02002f;
        public static final int blue=0x7f02002e;
        public static final int btn_answer=0x7f02000a;
        public static final int btn_back=0x7f02000b;
        public static final int btn_close=0x7f02000c;
        public static final int btn_go=0x7f02000d;
        public static final int btn_refresh=0x7f02000e;
        public static final int dialog_btn_bg=0x7f02000f;
        public static final int font_color=0x7f02002c;
        public static final int gray=0x7f020030;
        public static final int icon=0x7f020010;
        public static final int icon72=0x7f020011;
        public static final int load01=0x7f020012;
        public static final int load02=0x7f020013;
        public static final int load03=0x7f020014;
        public static final int load04=0x7f020015;
        public static final int load05=0x7f020016;
        public static final int load06=0x7f020017;
        public static final int load07=0x7f020018;
        public static final int load08=0x7f020019;
        public static final int load09=0x7f02001a;
        public static final int load10=0x7f02001b;
        public static final int load11=0x7f02001c;
        public static final int load12=0x7f02001d;
        public static final int load13=0x7f02001e;
        public static final int load14=0x7f02001f;
        public static final int load15=0x7f020020;
        public static final int load16=0x7f020021;
        public static final int load17=0x7f020022;
        public static final int null_driver=0x7f020023;
        public static final int page_dn=0x7f020024;
        public static final int page_up=0x7f020025;
        public static final int progress_down_style=0x7f020026;
        public static final int red=0x7f020031;
        public static final int scrollbar_thumb_ver=0x7f020027;
        public static final int selector_list_item=0x7f020028;
        public static final int selector_list_item_pressed=0x7f020029;
        public static final int star_app_down=0x7f02002a;
        public static final int tran_window=0x7f02002b;
        public static final int white=0x7f02002d;
        public static final int yellow=0x7f020032;
    }
    public static final class id {
        public static final int ad_bg=0x7f070019;
        public static final int btn_ad_dwon=0x7f07001a;
        public static final int btn_answer=0x7f070021;
        public static final int btn_close=0x7f07001c;
        public static final int btn_go=0x7f07000a;
        public static final int btn_refresh=0x7f07001d;
        public static final int color_01=0x7f070004;
        public static final int color_02=0x7f070005;
        public static final int color_03=0x7f070006;
        public static final int dialog=0x7f070018;
        public static final int feedback=0x7f070022;
        public static final int font_color=0x7f070023;
        public static final int font_o=0x7f070003;
        public static final int font_select=0x7f070024;
        public static final int font_system=0x7f070002;
        public static final int framelayout=0x7f070000;
        public static final int intermediate=0x7f070016;
        public static final int intro_text=0x7f070008;
        public static final int layout_go=0x7f070009;
        public static final int layout_problem=0x7f07001e;
        public static final int list=0x7f07000d;
        public static final int loading_process=0x7f07000b;
        public static final int mAdContainer=0x7f070001;
        public static final int page_dn=0x7f070013;
        public static final int page_layout=0x7f07000e;
        public static final int page_num=0x7f070010;
        public static final int page_num_length=0x7f070012;
        public static final int page_num_select=0x7f070011;
        public static final int page_up=0x7f07000f;
        public static final int pb_downing=0x7f07001b;
        public static final int primary=0x7f070015;
        public static final int problem_text=0x7f070020;
        public static final int problem_title=0x7f07001f;
        public static final int reload=0x7f07000c;
        public static final int scroll=0x7f070007;
        public static final int setting=0x7f070017;
        public static final int title_name=0x7f070014;
    }
    public static final class layout {
        public static final int base=0x7f030000;
        public static final int developers=0x7f030001;
        public static final int font=0x7f030002;
        public static final int fontcolor=0x7f030003;
        public static final int introduction=0x7f030004;
        public static final int mainpage=0x7f030005;
        public static final int mainpage_list_item=0x7f030006;
        public static final int majorcategories=0x7f030007;
        public static final int myad_dialog=0x7f030008;
        public static final int problempage=0x7f030009;
        public static final int setting=0x7f03000a;
    }
    public static final class string {
        public static final int about=0x7f05000a;
        public static final int answer=0x7f050006;
        public static final int app_name=0x7f050001;
        public static final int back=0x7f05000d;
        public static final int body_feedback=0x7f050015;
        public static final int choose_email_client=0x7f050016;
        public static final int email_application_not_found=0x7f050017;
        public static final int feedback=0x7f05000e;
        public static final int feedback_android_version=0x7f050013;
        public static final int feedback_channel=0x7f050011;
        public static final int feedback_name=0x7f05000f;
        public static final int feedback_phone_type=0x7f050012;
        public static final int feedback_version=0x7f050010;
        public static final int font_color=0x7f05000c;
        public static final int font_o=0x7f050019;
        public static final int font_select=0x7f05000b;
        public static final int font_system=0x7f050018;
        public static final int hello=0x7f050000;
        public static final int homepage=0x7f05001a;
        public static final int intermediate=0x7f050008;
        public static final int intro_text=0x7f050003;
        public static final int lastpage=0x7f05001b;
        public static final int network_tips=0x7f050005;
        public static final int page_dn=0x7f05001d;
        public static final int page_up=0x7f05001c;
        public static final int primary=0x7f050007;
        public static final int reload_tips=0x7f050004;
        public static final int setting=0x7f050009;
        public static final int subject_feedback_bug=0x7f050014;
        public static final int value_s=0x7f050002;
    }
    public static final class style {
        public static final int ListView=0x7f060002;
        public static final int textsize=0x7f060001;
        public static final int titlesize=0x7f060000;
    }
}
