package com.norlavik.worldofskins;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int bounce = 2130771984;
        public static int card_in = 2130771997;
        public static int error_anim = 2130772002;
        public static int fade_in = 2130772003;
        public static int fade_out = 2130772004;
        public static int scale_in = 2130772034;
        public static int two_cycle_interpolator = 2130772044;

        private anim() {
        }
    }

    public static final class animator {
        public static int click_animator = 2130837506;
        public static int enter_anim = 2130837510;
        public static int exit_anim = 2130837511;
        public static int list_animator = 2130837518;

        private animator() {
        }
    }

    public static final class array {
        public static int reports = 2130903045;
        public static int sortings = 2130903046;

        private array() {
        }
    }

    public static final class attr {
        public static int anim_scale_factor = 2130968645;
        public static int circle_end_color = 2130968847;
        public static int circle_start_color = 2130968848;
        public static int colorAccentExtra = 2130968887;
        public static int colorBackground = 2130968888;
        public static int colorFastScroller = 2130968899;
        public static int colorFavoriteInActive = 2130968900;
        public static int colorNameText = 2130968901;
        public static int colorPreviewLight = 2130968926;
        public static int colorPreviewText = 2130968927;
        public static int colorStatusBar = 2130968942;
        public static int colorStrokeCard = 2130968943;
        public static int colorToolBar = 2130968959;
        public static int colorYandexAd = 2130968960;
        public static int dots_primary_color = 2130969111;
        public static int dots_secondary_color = 2130969112;
        public static int gnt_template_type = 2130969301;
        public static int liked = 2130969533;
        public static int materialDrawerHeaderStyle = 2130969621;
        public static int materialDrawerStyle = 2130969630;
        public static int skinCardBackground = 2130970069;
        public static int starsView_bigStarThreshold = 2130970104;
        public static int starsView_maxStarSize = 2130970105;
        public static int starsView_meteoritesColors = 2130970106;
        public static int starsView_meteoritesEnabled = 2130970107;
        public static int starsView_meteoritesInterval = 2130970108;
        public static int starsView_minStarSize = 2130970109;
        public static int starsView_starColors = 2130970110;
        public static int starsView_starCount = 2130970111;

        private attr() {
        }
    }

    public static final class bool {
        public static int isTablet = 2131034120;

        private bool() {
        }
    }

    public static final class color {
        public static int black = 2131099720;
        public static int blue = 2131099722;
        public static int cardBackgroundNight = 2131099747;
        public static int colorAccent = 2131099769;
        public static int colorAccentNight = 2131099770;
        public static int colorBackground = 2131099771;
        public static int colorBackgroundNight = 2131099772;
        public static int colorFavorite = 2131099773;
        public static int colorFavoriteNight = 2131099774;
        public static int colorPrimary = 2131099775;
        public static int colorPrimaryDark = 2131099776;
        public static int colorPrimaryDarkNight = 2131099777;
        public static int colorPrimaryLight = 2131099778;
        public static int colorPrimaryNight = 2131099779;
        public static int colorStrokeCard = 2131099780;
        public static int colorStrokeCardNight = 2131099781;
        public static int green = 2131099859;
        public static int grey = 2131099860;
        public static int grey_dark = 2131099861;
        public static int grey_light = 2131099862;
        public static int light_1 = 2131099894;
        public static int light_10 = 2131099895;
        public static int light_2 = 2131099896;
        public static int light_3 = 2131099897;
        public static int light_4 = 2131099898;
        public static int light_5 = 2131099899;
        public static int light_6 = 2131099900;
        public static int light_7 = 2131099901;
        public static int light_8 = 2131099902;
        public static int light_9 = 2131099903;
        public static int material_dark = 2131100529;
        public static int new_panel_skin = 2131100856;
        public static int orange = 2131100861;
        public static int purple = 2131100880;
        public static int red = 2131100886;
        public static int white = 2131100937;
        public static int yandex_light = 2131100938;
        public static int yandex_night = 2131100939;

        private color() {
        }
    }

    public static final class dimen {
        public static int appodeal_native_size = 2131165342;
        public static int cats_size = 2131165355;
        public static int corner_radios_top = 2131165366;
        public static int dp12 = 2131165457;
        public static int dp16 = 2131165458;
        public static int dp24 = 2131165459;
        public static int dp4 = 2131165460;
        public static int dp8 = 2131165461;
        public static int favorite_size = 2131165502;
        public static int gnt_ad_indicator_bar_height = 2131165503;
        public static int gnt_ad_indicator_bottom_margin = 2131165504;
        public static int gnt_ad_indicator_height = 2131165505;
        public static int gnt_ad_indicator_text_size = 2131165506;
        public static int gnt_ad_indicator_top_margin = 2131165507;
        public static int gnt_ad_indicator_width = 2131165508;
        public static int gnt_default_margin = 2131165509;
        public static int gnt_media_view_weight = 2131165510;
        public static int gnt_medium_cta_button_height = 2131165511;
        public static int gnt_medium_template_bottom_weight = 2131165512;
        public static int gnt_medium_template_top_weight = 2131165513;
        public static int gnt_no_margin = 2131165514;
        public static int gnt_no_size = 2131165515;
        public static int gnt_small_cta_button_height = 2131165516;
        public static int gnt_text_row_weight = 2131165517;
        public static int gnt_text_size_large = 2131165518;
        public static int gnt_text_size_small = 2131165519;
        public static int height_des_card_skin_land = 2131165520;
        public static int height_of_bottom_edit_bar = 2131165521;
        public static int main_radius = 2131166307;
        public static int new_skins_card_notify_height = 2131166822;
        public static int new_skins_card_notify_width = 2131166823;
        public static int rounded_new = 2131166955;
        public static int size_native_max = 2131166956;
        public static int skin_size = 2131166957;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int arrow_up_count_skins = 2131230911;
        public static int baseline_archive_24 = 2131230915;
        public static int baseline_arrow_drop_down_24 = 2131230916;
        public static int body = 2131231068;
        public static int brend = 2131231069;
        public static int button_shape = 2131231097;
        public static int cat_bad = 2131231099;
        public static int cat_good = 2131231100;
        public static int gallery_icon = 2131231264;
        public static int gnt_rounded_corners_shape = 2131231265;
        public static int head = 2131231268;
        public static int ic_banned_skin = 2131231298;
        public static int ic_baseline_add_24 = 2131231299;
        public static int ic_baseline_arrow_back_24 = 2131231300;
        public static int ic_baseline_help_outline_24 = 2131231301;
        public static int ic_baseline_history_24 = 2131231302;
        public static int ic_baseline_info_24 = 2131231303;
        public static int ic_brightness_6_black_24dp = 2131231304;
        public static int ic_check_mark = 2131231311;
        public static int ic_close_black_24dp = 2131231314;
        public static int ic_create_black_24dp = 2131231315;
        public static int ic_directions_run_black_24dp = 2131231316;
        public static int ic_edit_black_24dp = 2131231317;
        public static int ic_favorite_black_18dp = 2131231320;
        public static int ic_favorite_black_24px = 2131231321;
        public static int ic_favorite_border_black_24dp = 2131231322;
        public static int ic_favorite_outline_18dp = 2131231323;
        public static int ic_fiber_new_black_24dp = 2131231324;
        public static int ic_file_download_grey_18dp = 2131231325;
        public static int ic_file_download_grey_24dp = 2131231326;
        public static int ic_language_black_24dp = 2131231329;
        public static int ic_launcher_round = 2131231330;
        public static int ic_live_help_black_24px = 2131231331;
        public static int ic_map_ad = 2131231335;
        public static int ic_menu_white_24dp = 2131231336;
        public static int ic_notifications_white_24dp = 2131231342;
        public static int ic_notify_icon = 2131231343;
        public static int ic_notify_new_skins = 2131231344;
        public static int ic_pause_black_24dp = 2131231345;
        public static int ic_play_arrow_black_24dp = 2131231346;
        public static int ic_power_settings_new_black_24px = 2131231347;
        public static int ic_remove_red_eye_white_24dp = 2131231348;
        public static int ic_search_white_24dp = 2131231355;
        public static int ic_star_black_24dp = 2131231357;
        public static int ic_sync_white_24dp = 2131231358;
        public static int ic_trash_menu = 2131231359;
        public static int ic_video_call = 2131231360;
        public static int ic_warning = 2131231361;
        public static int ic_wb_sunny_black_24px = 2131231362;
        public static int ic_zoom_out_map_black_24dp = 2131231363;
        public static int ic_zoomin_24dp = 2131231364;
        public static int ic_zoomout_24dp = 2131231365;
        public static int la = 2131231378;
        public static int line = 2131231382;
        public static int line_drawable = 2131231383;
        public static int ll = 2131231384;
        public static int new_rounded = 2131231777;
        public static int notify_icon_old = 2131231790;
        public static int placeholder = 2131231795;
        public static int ra = 2131231817;
        public static int recycler_view_fast_scroller__bubble = 2131231820;
        public static int recycler_view_fast_scroller__handle = 2131231821;
        public static int report_new = 2131231822;
        public static int rl = 2131231823;
        public static int rounded_back = 2131231838;
        public static int rounded_bg_splash = 2131231839;
        public static int rounded_button = 2131231840;
        public static int rounded_corner = 2131231841;
        public static int rounded_corner_ad = 2131231842;
        public static int rounded_corner_items = 2131231843;
        public static int scroll_down = 2131231845;
        public static int scroll_down2 = 2131231846;
        public static int set_age_baby = 2131231852;
        public static int set_age_boy = 2131231853;
        public static int set_age_kid = 2131231854;
        public static int set_age_kid_old = 2131231855;
        public static int set_age_teenager = 2131231856;
        public static int shadow_bottom = 2131231857;
        public static int shadow_left = 2131231858;
        public static int shadow_right = 2131231859;
        public static int shadow_top = 2131231860;
        public static int snow1 = 2131231886;
        public static int snow2 = 2131231887;
        public static int snow3 = 2131231888;
        public static int snow4 = 2131231889;
        public static int snow5 = 2131231890;
        public static int snow6 = 2131231891;
        public static int splash_crone = 2131231892;
        public static int splash_crone_new = 2131231893;
        public static int splash_logo = 2131231894;
        public static int splash_screen = 2131231895;
        public static int splash_screen_new = 2131231896;
        public static int splash_screenv23 = 2131231897;
        public static int thumb = 2131231921;
        public static int thumb_drawable = 2131231922;
        public static int top_corners = 2131231926;
        public static int ya_corners_shape = 2131232033;
        public static int ya_corners_shape_install = 2131232034;

        private drawable() {
        }
    }

    public static final class id {
        public static int AllSkinsNavFragment = 2131361793;
        public static int FavoritesNavFragment = 2131361802;
        public static int HistoryNavFragment = 2131361803;
        public static int MyUploadedNavFragment = 2131361808;
        public static int SearchNavFragment = 2131361817;
        public static int Top100NavFragment = 2131361820;
        public static int action_search = 2131361879;
        public static int ad_media = 2131361895;
        public static int ad_notification_view = 2131361896;
        public static int ad_yandex = 2131361900;
        public static int add_community_accept_checkbox = 2131361903;
        public static int add_community_accept_imageview = 2131361904;
        public static int add_community_admin_change_skin_container = 2131361905;
        public static int add_community_change_type = 2131361906;
        public static int add_community_main_constraint = 2131361907;
        public static int add_community_preview_card = 2131361908;
        public static int add_community_preview_text = 2131361909;
        public static int add_community_spam_message = 2131361910;
        public static int add_community_twod = 2131361911;
        public static int add_new_community_container = 2131361912;
        public static int add_new_community_load_1 = 2131361913;
        public static int add_new_community_load_2 = 2131361914;
        public static int add_new_community_load_3 = 2131361915;
        public static int add_new_community_skin_main = 2131361916;
        public static int add_new_community_skin_preview = 2131361917;
        public static int add_new_community_upload_confirm = 2131361918;
        public static int add_new_upload_skin = 2131361919;
        public static int add_skin_main_card = 2131361920;
        public static int add_skin_set_desc = 2131361921;
        public static int add_skin_set_name = 2131361922;
        public static int add_skin_zoom_preview = 2131361923;
        public static int age = 2131361935;
        public static int appbar_preview = 2131361968;
        public static int button_boys = 2131362135;
        public static int button_rate_ok = 2131362140;
        public static int cancelText_rate = 2131362143;
        public static int cardTopSkins = 2131362146;
        public static int card_count_skins = 2131362147;
        public static int card_icon_ads = 2131362148;
        public static int card_skin_container_ad = 2131362149;
        public static int card_skin_container_ad_install = 2131362150;
        public static int card_skin_container_ad_workshop = 2131362151;
        public static int card_skin_edit_image = 2131362152;
        public static int card_skin_install_image = 2131362153;
        public static int card_skin_install_text = 2131362154;
        public static int card_skin_scroll_message = 2131362155;
        public static int card_skin_watch_ad_download = 2131362156;
        public static int card_skin_watch_ad_install = 2131362157;
        public static int card_skin_watch_ad_workshop = 2131362158;
        public static int card_skin_workshop_image = 2131362159;
        public static int card_skin_workshop_text = 2131362160;
        public static int card_skins_comment_text = 2131362161;
        public static int card_view = 2131362162;
        public static int change_skin_data_animate_container = 2131362174;
        public static int change_skin_data_info_text = 2131362175;
        public static int change_skin_data_input_desc = 2131362176;
        public static int change_skin_data_input_name = 2131362177;
        public static int change_skin_data_load_1 = 2131362178;
        public static int change_skin_data_load_2 = 2131362179;
        public static int change_skin_data_load_3 = 2131362180;
        public static int change_skin_data_main_constraint = 2131362181;
        public static int change_skin_data_sroll = 2131362182;
        public static int change_skin_data_textinputlayout_desc = 2131362183;
        public static int change_skin_data_textinputlayout_name = 2131362184;
        public static int change_skin_data_upload_confirm = 2131362185;
        public static int change_skin_data_user_info = 2131362186;
        public static int change_skin_delete_skin = 2131362187;
        public static int change_skin_info_number = 2131362188;
        public static int change_skin_title_info = 2131362189;
        public static int click_on_like_preview = 2131362197;
        public static int close_add_community = 2131362206;
        public static int close_change_skin_data = 2131362209;
        public static int close_full = 2131362210;
        public static int close_preview = 2131362212;
        public static int close_preview_skin = 2131362213;
        public static int close_skin_install = 2131362214;
        public static int collapsing_toolbar = 2131362220;
        public static int container_ads_frame = 2131362228;
        public static int container_for_native_ads = 2131362231;
        public static int container_for_provider = 2131362232;
        public static int container_for_textview = 2131362233;
        public static int container_loading_skins = 2131362234;
        public static int container_notify_new_skin = 2131362235;
        public static int container_toolbar_instr = 2131362236;
        public static int coordinator_fragment_container = 2131362244;
        public static int count_download_card_item = 2131362248;
        public static int count_image_downloads_card_item = 2131362249;
        public static int count_image_likes_card_item = 2131362250;
        public static int count_image_views_card_item = 2131362251;
        public static int count_likes_card_item = 2131362252;
        public static int count_max_skins_arrow_left = 2131362253;
        public static int count_max_skins_arrow_right = 2131362254;
        public static int count_max_skins_text = 2131362255;
        public static int count_views_card_item = 2131362256;
        public static int cta = 2131362263;
        public static int cta_video = 2131362272;
        public static int domain = 2131362309;
        public static int download_card = 2131362311;
        public static int edit_add_skin_reb_rate = 2131362330;
        public static int edit_card = 2131362331;
        public static int edit_skin_info = 2131362333;
        public static int emoji_chip_group = 2131362338;
        public static int emoji_click = 2131362339;
        public static int emoji_recycle_icon = 2131362340;
        public static int emoji_recycle_text = 2131362341;
        public static int end = 2131362342;
        public static int fast_scroller_multi = 2131362427;
        public static int fastscroller_bubble = 2131362430;
        public static int fastscroller_handle = 2131362431;
        public static int favoriteButton = 2131362432;
        public static int feedback = 2131362435;
        public static int fragment_container = 2131362456;
        public static int fragment_container_add_skin = 2131362457;
        public static int fragment_container_app_bar = 2131362458;
        public static int fragment_container_main_constraint = 2131362459;
        public static int fragment_container_notify_card = 2131362460;
        public static int fragment_main_view = 2131362462;
        public static int full_skin = 2131362465;
        public static int gravFull = 2131362474;
        public static int icon = 2131362538;
        public static int icon_notify_new_skin = 2131362545;
        public static int icon_yandex = 2131362549;
        public static int install_card = 2131362577;
        public static int instruction_imageview = 2131362578;
        public static int instruction_pager = 2131362579;
        public static int items_card_spinner = 2131362835;
        public static int line_1 = 2131362872;
        public static int loading_container = 2131362882;
        public static int loading_container_loading_again = 2131362883;
        public static int mainBody = 2131362889;
        public static int mainContent = 2131362891;
        public static int mainHead = 2131362892;
        public static int mainLeftArm = 2131362893;
        public static int mainLeftLeg = 2131362894;
        public static int mainRightArm = 2131362895;
        public static int mainRightLeg = 2131362896;
        public static int main_drag = 2131362897;
        public static int media_yandex = 2131363168;
        public static int motion_notify_count_new_skins = 2131363245;
        public static int native_ad_container = 2131363282;
        public static int native_ad_view = 2131363283;
        public static int native_ads_constraint_main = 2131363285;
        public static int native_ads_desc = 2131363286;
        public static int native_ads_image = 2131363287;
        public static int native_ads_mark = 2131363288;
        public static int native_ads_title = 2131363289;
        public static int nav = 2131363310;
        public static int new_r = 2131363327;
        public static int notify_new_skins_smallbang = 2131363336;
        public static int notify_set_emoji = 2131363337;
        public static int open_top_skin_image = 2131363367;
        public static int open_top_skin_info_container = 2131363368;
        public static int open_top_skin_negative = 2131363369;
        public static int open_top_skin_positive = 2131363370;
        public static int open_top_skin_title = 2131363371;
        public static int photo_items_back_count = 2131363387;
        public static int preview_button_download = 2131363432;
        public static int preview_button_rotate = 2131363433;
        public static int preview_button_run = 2131363434;
        public static int preview_constraint = 2131363435;
        public static int preview_full_change_type = 2131363436;
        public static int preview_full_zoom_in = 2131363437;
        public static int preview_full_zoom_out = 2131363438;
        public static int preview_set_like = 2131363439;
        public static int preview_skin_divider_ad = 2131363440;
        public static int preview_skin_shimmer_1 = 2131363441;
        public static int preview_skin_shimmer_2 = 2131363442;
        public static int preview_skin_shimmer_3 = 2131363443;
        public static int preview_zoom = 2131363444;
        public static int primary = 2131363445;
        public static int progressBar = 2131363447;
        public static int progressBar1 = 2131363448;
        public static int progress_bar_icon = 2131363450;
        public static int progress_loading_skins = 2131363454;
        public static int push_report_card_liner_title = 2131363458;
        public static int push_report_card_liner_title_textview = 2131363459;
        public static int push_report_card_preview = 2131363460;
        public static int rate_bottom_panel = 2131363474;
        public static int rate_rating_bar = 2131363475;
        public static int rate_title = 2131363476;
        public static int rate_us_boys_into1 = 2131363477;
        public static int rate_us_boys_into2 = 2131363478;
        public static int rating_bar = 2131363479;
        public static int report_animate_container = 2131363486;
        public static int report_card_desc_container = 2131363487;
        public static int report_card_desc_edit_text = 2131363488;
        public static int report_card_spinner = 2131363489;
        public static int report_card_spinner_container = 2131363490;
        public static int report_container_for_image = 2131363491;
        public static int report_send = 2131363493;
        public static int report_skin_button = 2131363494;
        public static int report_skin_card_close = 2131363495;
        public static int report_skin_data_load_1 = 2131363496;
        public static int report_skin_data_load_2 = 2131363497;
        public static int report_skin_data_load_3 = 2131363498;
        public static int rv_skin_list = 2131363518;
        public static int rv_skin_list_top = 2131363519;
        public static int search_view = 2131363539;
        public static int secondary = 2131363543;
        public static int set_age_checkbox_agree = 2131363561;
        public static int set_age_current_text = 2131363562;
        public static int set_age_done_button = 2131363563;
        public static int set_age_image_emoji = 2131363564;
        public static int set_age_privacy_policy_click = 2131363565;
        public static int set_age_privacy_policy_desc = 2131363566;
        public static int set_age_seek_bar = 2131363567;
        public static int set_age_title_text = 2131363568;
        public static int shimmer_install_card = 2131363571;
        public static int skinName = 2131363579;
        public static int skinPreview = 2131363580;
        public static int skinRender = 2131363581;
        public static int skin_item_banned = 2131363582;
        public static int skin_item_banned_text = 2131363583;
        public static int skin_item_image_shimmer = 2131363584;
        public static int skin_item_name_shimmer = 2131363585;
        public static int skin_notification_1 = 2131363586;
        public static int skin_notification_10 = 2131363587;
        public static int skin_notification_11 = 2131363588;
        public static int skin_notification_12 = 2131363589;
        public static int skin_notification_13 = 2131363590;
        public static int skin_notification_14 = 2131363591;
        public static int skin_notification_2 = 2131363592;
        public static int skin_notification_3 = 2131363593;
        public static int skin_notification_4 = 2131363594;
        public static int skin_notification_5 = 2131363595;
        public static int skin_notification_6 = 2131363596;
        public static int skin_notification_7 = 2131363597;
        public static int skin_notification_8 = 2131363598;
        public static int skin_notification_9 = 2131363599;
        public static int skin_preview_download = 2131363600;
        public static int skins_items_date_text = 2131363601;
        public static int slider = 2131363611;
        public static int snow_anim = 2131363636;
        public static int splash_guideline = 2131363643;
        public static int splash_loading_container = 2131363644;
        public static int splash_logo = 2131363645;
        public static int splash_main_container = 2131363646;
        public static int start = 2131363662;
        public static int statisctics_previewcard = 2131363672;
        public static int swipe_refresh_layout = 2131363682;
        public static int ter = 2131363716;
        public static int text_add_community = 2131363725;
        public static int text_no_found = 2131363730;
        public static int textview_name_of_game = 2131363739;
        public static int title_instruction = 2131363744;
        public static int title_loading_skins = 2131363746;
        public static int title_preview_name = 2131363747;
        public static int title_top_skins = 2131363749;
        public static int toolbar = 2131363753;
        public static int toolbar_title = 2131363756;
        public static int top_adview = 2131363760;
        public static int top_skin_image_items = 2131363762;
        public static int warning = 2131363828;
        public static int width = 2131363841;
        public static int workshop_card = 2131363846;
        public static int workshop_item = 2131363847;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558431;
        public static int add_new_skins = 2131558443;
        public static int admob_native_video = 2131558445;
        public static int ads_native_install = 2131558446;
        public static int ads_native_main = 2131558447;
        public static int appodeal_native = 2131558451;
        public static int appodeal_native_video = 2131558452;
        public static int card_skin_install = 2131558645;
        public static int edit_skin_info = 2131558686;
        public static int emoji_fragment_item = 2131558687;
        public static int fragment_container = 2131558703;
        public static int full_screen_skin = 2131558704;
        public static int instruction_item = 2131558725;
        public static int instruction_photo = 2131558726;
        public static int notification_collapse = 2131558938;
        public static int open_top_skin = 2131558953;
        public static int preview_skin = 2131558979;
        public static int rate_us = 2131558982;
        public static int recycler_view_fast_scroller__fast_scroller = 2131558983;
        public static int report_skin_card = 2131558984;
        public static int report_spinner_item = 2131558985;
        public static int report_spinner_item_main = 2131558986;
        public static int search_view_layout = 2131558987;
        public static int setup_age = 2131558992;
        public static int skin_item_progress_bar = 2131558993;
        public static int skins_item = 2131558994;
        public static int spinner_item = 2131559002;
        public static int spinner_item_main = 2131559003;
        public static int splash_loading = 2131559004;
        public static int super_skins_item = 2131559006;
        public static int top_item = 2131559015;
        public static int ya_native = 2131559017;
        public static int yandex_native_install = 2131559018;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_search = 2131689475;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755014;
        public static int ic_launcher_round = 2131755015;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static int nav = 2131820544;

        private navigation() {
        }
    }

    public static final class raw {
        public static int crone_mintegral_resource_keep = 2131951619;
        public static int nullchar = 2131951631;

        private raw() {
        }
    }

    public static final class string {
        public static int accept_rule = 2132017180;
        public static int add_community_bad_skin = 2132017182;
        public static int add_community_choose_skin = 2132017183;
        public static int add_community_format = 2132017184;
        public static int add_community_limit_text = 2132017185;
        public static int add_community_size = 2132017186;
        public static int add_community_text_preview = 2132017187;
        public static int add_community_type = 2132017188;
        public static int add_community_upload = 2132017189;
        public static int add_community_upload_skin = 2132017190;
        public static int add_community_upload_skin_text = 2132017191;
        public static int all_skins = 2132017192;
        public static int already_report = 2132017193;
        public static int already_upload = 2132017194;
        public static int app_name = 2132017203;
        public static int bad_report = 2132017218;
        public static int cancel_dialog = 2132017297;
        public static int card_skin_author = 2132017298;
        public static int change_skin_data_upload_confirm_text = 2132017299;
        public static int choose_act = 2132017303;
        public static int choose_minecraft = 2132017304;
        public static int clear_history = 2132017305;
        public static int click_on_skin_and_open_for_view = 2132017307;
        public static int collect_pack = 2132017312;
        public static int default_web_client_id = 2132017381;
        public static int delete_this_skin = 2132017386;
        public static int diff_ago = 2132017388;
        public static int diff_day = 2132017389;
        public static int diff_day1 = 2132017390;
        public static int diff_day2 = 2132017391;
        public static int diff_day3 = 2132017392;
        public static int diff_few = 2132017393;
        public static int diff_hour = 2132017394;
        public static int diff_hour1 = 2132017395;
        public static int diff_hour2 = 2132017396;
        public static int diff_hour3 = 2132017397;
        public static int diff_in = 2132017398;
        public static int diff_minute = 2132017399;
        public static int diff_minute1 = 2132017400;
        public static int diff_minute2 = 2132017401;
        public static int diff_minute3 = 2132017402;
        public static int diff_now = 2132017403;
        public static int diff_second1 = 2132017404;
        public static int diff_second2 = 2132017405;
        public static int diff_second3 = 2132017406;
        public static int diff_year_ago = 2132017407;
        public static int diff_year_in = 2132017408;
        public static int download_skin = 2132017409;
        public static int download_text = 2132017410;
        public static int drawer_consent = 2132017411;
        public static int edit_cancel = 2132017430;
        public static int edit_install = 2132017431;
        public static int edit_install_text = 2132017432;
        public static int edit_skin_items_text = 2132017433;
        public static int edit_yes = 2132017434;
        public static int emoji_set_reaction = 2132017435;
        public static int error_action_upload_skin = 2132017437;
        public static int error_connection = 2132017438;
        public static int error_install_pack = 2132017440;
        public static int error_open_saved_skin = 2132017441;
        public static int error_update = 2132017442;
        public static int error_upload_image = 2132017443;
        public static int error_upload_skin = 2132017444;
        public static int exit = 2132017445;
        public static int exit_dialog = 2132017446;
        public static int export_skin = 2132017502;
        public static int favorites_items = 2132017510;
        public static int favorites_skins = 2132017511;
        public static int feedback = 2132017513;
        public static int firebase_database_url = 2132017515;
        public static int gcm_defaultSenderId = 2132017516;
        public static int google_api_key = 2132017518;
        public static int google_app_id = 2132017519;
        public static int google_crash_reporting_api_key = 2132017520;
        public static int google_storage_bucket = 2132017521;
        public static int got_new_skin = 2132017522;
        public static int history = 2132017524;
        public static int history_alex = 2132017525;
        public static int history_overlay = 2132017526;
        public static int history_reset_accept = 2132017527;
        public static int history_reset_title = 2132017528;
        public static int history_title = 2132017529;
        public static int history_title_window = 2132017530;
        public static int history_together_arms = 2132017531;
        public static int history_together_legs = 2132017532;
        public static int how_to_install_skin = 2132017533;
        public static int install_skin_editor = 2132017551;
        public static int installed_error = 2132017552;
        public static int instr_by = 2132017553;
        public static int instruction = 2132017554;
        public static int just_error = 2132017556;
        public static int load_again = 2132017593;
        public static int loading_skins = 2132017595;
        public static int menu_search_title = 2132017766;
        public static int myskins = 2132017877;
        public static int myskinuploaded = 2132017878;
        public static int new_skins = 2132017887;
        public static int no_internet = 2132017889;
        public static int notify_skin_downloaded = 2132017895;
        public static int open_boys_skins = 2132017906;
        public static int open_gallery = 2132017907;
        public static int open_in_workshop = 2132017908;
        public static int open_top_skin_desc = 2132017909;
        public static int open_top_skin_negative_text = 2132017910;
        public static int open_top_skin_positive_text = 2132017911;
        public static int open_top_skin_title = 2132017912;
        public static int premium_skins = 2132017925;
        public static int project_id = 2132017926;
        public static int push_notify = 2132017927;
        public static int rate_us_dialog = 2132017930;
        public static int rate_us_please = 2132017931;
        public static int report_skin = 2132017932;
        public static int report_skin_make_desc = 2132017933;
        public static int roboto_condensed = 2132017936;
        public static int roboto_light = 2132017937;
        public static int roboto_medium = 2132017938;
        public static int roboto_regular = 2132017939;
        public static int roboto_thin = 2132017940;
        public static int rotate = 2132017941;
        public static int run = 2132017942;
        public static int scroll_recycle_top = 2132017950;
        public static int search_items = 2132017951;
        public static int search_result = 2132017953;
        public static int send_message = 2132017958;
        public static int send_report = 2132017959;
        public static int set_age_agree = 2132017960;
        public static int set_age_dialog = 2132017961;
        public static int set_age_gdpr_title = 2132017962;
        public static int set_age_next = 2132017963;
        public static int set_age_nonpersonalized = 2132017964;
        public static int set_age_personalized = 2132017965;
        public static int set_age_policy_desc = 2132017966;
        public static int set_age_privacy_policy = 2132017967;
        public static int skin_banned = 2132017970;
        public static int skin_collected = 2132017971;
        public static int skin_downloaded_notify = 2132017972;
        public static int skin_not_check_spam = 2132017973;
        public static int skin_was_deleted = 2132017974;
        public static int successful_report = 2132017995;
        public static int switch_snow_theme = 2132017998;
        public static int switch_theme_text = 2132017999;
        public static int text_no_found = 2132018009;
        public static int that_skin_was_upload_today = 2132018010;
        public static int to_gallery_text = 2132018012;
        public static int to_minecraft_text = 2132018013;
        public static int top100 = 2132018016;
        public static int top_skins_in_a_day = 2132018017;
        public static int top_skins_in_top_title = 2132018018;
        public static int upload_successfully = 2132018180;
        public static int want_clear_history = 2132018185;
        public static int want_delete_skin = 2132018186;
        public static int watch_ads = 2132018187;
        public static int yourskinsfound = 2132018193;

        private string() {
        }
    }

    public static final class style {
        public static int AddCommunityLoads = 2132082688;
        public static int AddSkinDialog = 2132082689;
        public static int AlertDialogMaterialTheme = 2132082694;
        public static int AppTheme = 2132082705;
        public static int AppTheme_AppBarOverlay = 2132082706;
        public static int AppTheme_PopupOverlay = 2132082707;
        public static int Alert_Button_Negative = 2132082690;
        public static int Alert_Button_Positive = 2132082691;
        public static int BackMaterialAlertDialog = 2132082708;
        public static int BackgroundBorderless = 2132082709;
        public static int ButtonStyle = 2132083017;
        public static int CardCustomCorners = 2132083018;
        public static int ContainerMoreSkins = 2132083022;
        public static int CustomBottomSheetStyle = 2132083023;
        public static int CustomCardViewStyle = 2132083024;
        public static int FloatingDialog = 2132083067;
        public static int FullCardImageData = 2132083069;
        public static int FullCardTextData = 2132083070;
        public static int FullScreenDialog = 2132083071;
        public static int HintTextAppearance = 2132083073;
        public static int Icon_Tint = 2132083074;
        public static int InstructionStyles = 2132083076;
        public static int ModalBottomSheetDialog = 2132083108;
        public static int MyAnimation_Window = 2132083140;
        public static int NotificationSkinIcon = 2132083142;
        public static int RippleEffect_CardView = 2132083190;
        public static int ShapeAppearanceOverlay_App_CornerSize50Percent = 2132083287;
        public static int ShapeAppearanceOverlay_App_CornerSizeTopItem = 2132083288;
        public static int ShapeAppearanceOverlay_MaterialCardView_Cut = 2132083300;
        public static int ShapeAppearance_App_LargeComponent = 2132083208;
        public static int SkinFragmentStyle = 2132083349;
        public static int SplashFragmentTheme = 2132083352;
        public static int SplashTheme = 2132083353;
        public static int TextAppearance_SkinCard = 2132083506;
        public static int TextAppearance_SkinCard_Date = 2132083507;
        public static int TextAppearance_SkinCard_Name = 2132083508;
        public static int TextLabel = 2132083512;
        public static int TextViewHeaderEmail = 2132083513;
        public static int TextViewHeaderTitle = 2132083514;
        public static int Widget_MaterialDrawerHeaderStyleCustom = 2132084377;
        public static int Widget_MaterialDrawerStyleCustom = 2132084379;

        private style() {
        }
    }

    public static final class styleable {
        public static int AnimatedStarsView_starsView_bigStarThreshold = 0;
        public static int AnimatedStarsView_starsView_maxStarSize = 1;
        public static int AnimatedStarsView_starsView_meteoritesColors = 2;
        public static int AnimatedStarsView_starsView_meteoritesEnabled = 3;
        public static int AnimatedStarsView_starsView_meteoritesInterval = 4;
        public static int AnimatedStarsView_starsView_minStarSize = 5;
        public static int AnimatedStarsView_starsView_starColors = 6;
        public static int AnimatedStarsView_starsView_starCount = 7;
        public static int SmallBangView_anim_scale_factor = 0;
        public static int SmallBangView_circle_end_color = 1;
        public static int SmallBangView_circle_start_color = 2;
        public static int SmallBangView_dots_primary_color = 3;
        public static int SmallBangView_dots_secondary_color = 4;
        public static int SmallBangView_liked = 5;
        public static int TemplateView_gnt_template_type = 0;
        public static int[] AnimatedStarsView = {R.attr.starsView_bigStarThreshold, R.attr.starsView_maxStarSize, R.attr.starsView_meteoritesColors, R.attr.starsView_meteoritesEnabled, R.attr.starsView_meteoritesInterval, R.attr.starsView_minStarSize, R.attr.starsView_starColors, R.attr.starsView_starCount};
        public static int[] SmallBangView = {R.attr.anim_scale_factor, R.attr.circle_end_color, R.attr.circle_start_color, R.attr.dots_primary_color, R.attr.dots_secondary_color, R.attr.liked};
        public static int[] TemplateView = {R.attr.gnt_template_type};

        private styleable() {
        }
    }

    public static final class xml {
        public static int ad_services_config = 2132213760;
        public static int network_security_config = 2132213770;
        public static int notify_new_skins_scene = 2132213771;
        public static int notify_skins_scene = 2132213772;
        public static int provider_paths = 2132213774;

        private xml() {
        }
    }
}
