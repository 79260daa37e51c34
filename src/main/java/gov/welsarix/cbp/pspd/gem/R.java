package gov.welsarix.cbp.pspd.gem;

/**
 * Resource identifiers for the GE Mobile application.
 *
 * <p>Contains nested classes grouping IDs by resource type (e.g. layout, drawable, id).
 */
public final class R {
  private R() {}

  /** Animation resource identifiers. */
  public static final class anim {
    public static final int crossfade_fade_in = 2130968600;
    public static final int crossfade_fade_out = 2130968601;
    public static final int fade_in = 2130968606;
    public static final int fade_out = 2130968607;
    public static final int slide_down = 2130968626;
    public static final int slide_in = 2130968627;
    public static final int slide_in_from_left = 2130968628;
    public static final int slide_in_from_right = 2130968629;
    public static final int slide_out = 2130968630;
    public static final int slide_out_to_left = 2130968631;
    public static final int slide_out_to_right = 2130968632;
    public static final int slide_up = 2130968633;

    private anim() {}
  }

  /** Array resource identifiers. */
  public static final class array {
    public static final int citizenship_values = 2130903040;
    public static final int reply_entries = 2130903041;
    public static final int reply_values = 2130903042;

    private array() {}
  }

  /** Custom view attribute identifiers used by {@code styleable} arrays. */
  public static final class attr {
    public static final int answer = 2130772025;
    public static final int coaCode = 2130772193;
    public static final int coaDescription = 2130772194;
    public static final int coaExpiration = 2130772195;
    public static final int displayName = 2130772328;
    public static final int fullscreenBackgroundColor = 2130772476;
    public static final int fullscreenTextColor = 2130772477;
    public static final int gradientColor = 2130772481;
    public static final int hzLinkText = 2130772506;
    public static final int hzTipIcon = 2130772507;
    public static final int hzTipMessage = 2130772508;
    public static final int hzTipTitle = 2130772509;
    public static final int iconColor = 2130772511;
    public static final int iconSource = 2130772516;
    public static final int itemTitle = 2130772572;
    public static final int link = 2130772664;
    public static final int linkText = 2130772665;
    public static final int queryTitle = 2130772883;
    public static final int question = 2130772884;
    public static final int rnDesc = 2130772903;
    public static final int scaleNumber = 2130772910;
    public static final int scaleNumberDesc = 2130772911;

    /** Used in TravelerAvatar. */
    public static final int showBorder = 2130772944;

    public static final int showClose = 2130772945;
    public static final int showDivider = 2130772947;
    public static final int showLink = 2130772949;
    public static final int showRadioButton = 2130772952;
    public static final int stepDescription = 2130773008;
    public static final int stepNumber = 2130773009;
    public static final int surveyIcon = 2130773027;
    public static final int surveyIconDesc = 2130773028;
    public static final int text = 2130773067;
    public static final int textBody = 2130773111;
    public static final int textRowBody = 2130773129;
    public static final int textRowTitle = 2130773130;
    public static final int tipIcon = 2130773159;
    public static final int tipMessage = 2130773160;
    public static final int tipTitle = 2130773161;
    public static final int title = 2130773162;
    public static final int useGrayGradient = 2130773216;

    private attr() {}
  }

  /** Color resource identifiers. */
  public static final class color {
    public static final int addButtonBackground = 2131099675;
    public static final int black = 2131099682;
    public static final int black_overlay = 2131099683;
    public static final int charcoalGray = 2131099696;
    public static final int charcoalGrayDark = 2131099697;
    public static final int colorAccent = 2131099698;
    public static final int colorAccentDark = 2131099699;
    public static final int colorDisabled = 2131099700;
    public static final int colorEnabled = 2131099701;
    public static final int colorPrimary = 2131099702;
    public static final int colorPrimary50 = 2131099703;
    public static final int colorPrimaryDark = 2131099704;
    public static final int colorPrimaryNight = 2131099705;
    public static final int colorSurface = 2131099706;
    public static final int colorToolbarControlNormal = 2131099707;
    public static final int colorTransparent = 2131099708;
    public static final int darkGreen = 2131099720;
    public static final int fabButton = 2131099765;
    public static final int faqText = 2131099766;
    public static final int gray_400 = 2131099769;
    public static final int gray_600 = 2131099770;
    public static final int green = 2131099771;
    public static final int headerGray = 2131099772;
    public static final int homelandSecurityRed = 2131099775;
    public static final int icActive = 2131099776;
    public static final int icFocused = 2131099777;
    public static final int icPressed = 2131099778;
    public static final int ic_launcher_background = 2131099779;
    public static final int itemColor50 = 2131099780;
    public static final int lightGreen = 2131099781;
    public static final int lightOrange = 2131099782;
    public static final int light_blue_400 = 2131099783;
    public static final int light_blue_600 = 2131099784;
    public static final int light_blue_900 = 2131099785;
    public static final int light_blue_A200 = 2131099786;
    public static final int light_blue_A400 = 2131099787;
    public static final int more_list_item_text = 2131100253;
    public static final int outlined_selector_button = 2131100311;
    public static final int receiptBoxBackground = 2131100320;
    public static final int searchBarBackground = 2131100323;
    public static final int secondaryLabelLight = 2131100324;
    public static final int secondary_selector_button = 2131100325;
    public static final int selector_button = 2131100330;
    public static final int selector_ic = 2131100331;
    public static final int separatorGray = 2131100332;
    public static final int settingsBackgroundColor = 2131100333;
    public static final int settingsItemBackgroundColor = 2131100334;
    public static final int systemBlue = 2131100341;
    public static final int systemGreen = 2131100342;
    public static final int systemGreen15 = 2131100343;
    public static final int systemGreen50 = 2131100344;
    public static final int systemIosRed = 2131100345;
    public static final int systemOrange = 2131100346;
    public static final int systemOrange15 = 2131100347;
    public static final int systemRed = 2131100348;
    public static final int systemRed15 = 2131100349;
    public static final int systemYellow = 2131100350;
    public static final int travelerDetailsBackground = 2131100353;
    public static final int white = 2131100354;
    public static final int whiteOrBlack = 2131100355;

    private color() {}
  }

  /** Dimension resource identifiers. */
  public static final class dimen {
    public static final int design_navigation_separator_vertical_padding = 2131165309;
    public static final int dhs_logo = 2131165326;
    public static final int dhs_logo_half = 2131165327;
    public static final int dhs_logo_terms = 2131165328;
    public static final int first_column_width = 2131165334;
    public static final int grey_bar = 2131165335;
    public static final int guide_image_height = 2131165336;
    public static final int guide_image_height_small = 2131165337;
    public static final int logo_height = 2131165348;
    public static final int logo_width = 2131165349;
    public static final int margin_24 = 2131165644;
    public static final int margin_28 = 2131165645;
    public static final int margin_large = 2131165646;
    public static final int margin_medium = 2131165647;
    public static final int margin_small = 2131165648;
    public static final int margin_small_medium = 2131165649;
    public static final int margin_xlarge = 2131165650;
    public static final int margin_xsmall = 2131165651;
    public static final int margin_xxsmall = 2131165652;
    public static final int margin_xxxsmall = 2131165653;
    public static final int photo_avatar_border_padding = 2131165901;
    public static final int photo_avatar_border_width = 2131165902;
    public static final int profile_pic = 2131165903;
    public static final int rect_button_height = 2131165904;
    public static final int rect_button_margin = 2131165905;
    public static final int rect_button_width = 2131165906;
    public static final int round_button_large = 2131165907;
    public static final int round_button_medium = 2131165908;
    public static final int round_button_small = 2131165909;
    public static final int round_button_xlarge = 2131165910;
    public static final int round_button_xxlarge = 2131165911;
    public static final int section_title_large = 2131165912;
    public static final int shutter_button_margin = 2131165913;
    public static final int spacing_large = 2131165915;
    public static final int spacing_medium = 2131165916;
    public static final int spacing_small = 2131165917;
    public static final int stroke_large = 2131165925;
    public static final int stroke_medium = 2131165926;
    public static final int stroke_small = 2131165927;
    public static final int text_10 = 2131165928;
    public static final int text_12 = 2131165929;
    public static final int text_body = 2131165930;
    public static final int text_button_keypad_biometrics = 2131165931;
    public static final int text_button_keypad_delete = 2131165932;
    public static final int text_button_keypad_number = 2131165933;
    public static final int text_edit_text = 2131165934;
    public static final int text_header = 2131165935;
    public static final int text_list_item = 2131165936;
    public static final int text_title = 2131165937;
    public static final int text_traveler_avatar = 2131165938;
    public static final int toolbar_separator = 2131165939;

    private dimen() {}
  }

  /** Drawable resource identifiers. */
  public static final class drawable {
    public static final int american_flag = 2131230842;
    public static final int animated_done = 2131230843;
    public static final int baseline_gpp_maybe = 2131230846;
    public static final int baseline_list_alt_24 = 2131230847;
    public static final int baseline_place = 2131230848;
    public static final int baseline_verified = 2131230849;
    public static final int black_circle = 2131230850;
    public static final int blue_rounded_rectangle = 2131230851;
    public static final int camera_face = 2131230860;
    public static final int cbp_logo = 2131230861;
    public static final int chevron_down = 2131230862;
    public static final int circle_check_filled = 2131230863;
    public static final int create_profile_circle = 2131230885;
    public static final int cursor = 2131230886;
    public static final int default_dot = 2131230887;
    public static final int dhs_seal = 2131230893;
    public static final int drop_shadow_bottom = 2131230894;
    public static final int edit_profile = 2131230895;
    public static final int example_selfie = 2131230896;
    public static final int figure_walk_arrival = 2131230897;
    public static final int frame_person = 2131230898;
    public static final int ge_card_background = 2131230899;
    public static final int ge_precise_location = 2131230900;
    public static final int global_entry_full_logo = 2131230901;
    public static final int global_entry_splash_transparent = 2131230902;
    public static final int global_entry_splash_transparent_without_subtitle = 2131230903;
    public static final int gray_circle = 2131230906;
    public static final int gray_rounded_rectangle = 2131230907;
    public static final int guiding_box = 2131230908;
    public static final int header_gradient = 2131230909;
    public static final int ic_account_circle = 2131230910;
    public static final int ic_add_a_photo = 2131230911;
    public static final int ic_airplane = 2131230912;
    public static final int ic_airplane_landing = 2131230913;
    public static final int ic_airplane_takeoff = 2131230914;
    public static final int ic_arrow_back = 2131230915;
    public static final int ic_baggage_outline = 2131230917;
    public static final int ic_baseline_flip_camera_ios_24 = 2131230918;
    public static final int ic_blankface = 2131230919;
    public static final int ic_book = 2131230920;
    public static final int ic_camera = 2131230921;
    public static final int ic_check_circle_outline = 2131230922;
    public static final int ic_chevron_right = 2131230923;
    public static final int ic_chevron_up = 2131230924;
    public static final int ic_clipboard = 2131230926;
    public static final int ic_clock = 2131230927;
    public static final int ic_clock_outline = 2131230929;
    public static final int ic_close = 2131230930;
    public static final int ic_creditcard_123 = 2131230931;
    public static final int ic_do_not_disturb_on_twotone = 2131230932;
    public static final int ic_doc_outline = 2131230933;
    public static final int ic_document_search = 2131230934;
    public static final int ic_emoji_people = 2131230935;
    public static final int ic_error = 2131230936;
    public static final int ic_error_outline = 2131230937;
    public static final int ic_external_link = 2131230938;
    public static final int ic_eye = 2131230939;
    public static final int ic_faq = 2131230940;
    public static final int ic_feedback = 2131230941;
    public static final int ic_feedback_outline = 2131230942;
    public static final int ic_flag = 2131230943;
    public static final int ic_flag_colored = 2131230944;
    public static final int ic_flash_off = 2131230945;
    public static final int ic_flash_on = 2131230946;
    public static final int ic_flight_land = 2131230947;
    public static final int ic_glasses = 2131230948;
    public static final int ic_grading = 2131230949;
    public static final int ic_graduation_cap = 2131230950;
    public static final int ic_groups_twotone = 2131230951;
    public static final int ic_hammer = 2131230952;
    public static final int ic_house = 2131230953;
    public static final int ic_house_and_flag = 2131230954;
    public static final int ic_image_outline = 2131230955;
    public static final int ic_info = 2131230956;
    public static final int ic_launcher_background = 2131230958;
    public static final int ic_launcher_foreground = 2131230959;
    public static final int ic_lightbulb_twotone = 2131230960;
    public static final int ic_link = 2131230961;
    public static final int ic_location_services = 2131230962;
    public static final int ic_lock = 2131230963;
    public static final int ic_luggage_outline = 2131230964;
    public static final int ic_masks_twotone = 2131230968;
    public static final int ic_megaphone = 2131230969;
    public static final int ic_minus = 2131230970;
    public static final int ic_money_sign = 2131230971;
    public static final int ic_more_horiz = 2131230972;
    public static final int ic_notifications = 2131230977;
    public static final int ic_notifications_active = 2131230978;
    public static final int ic_notifications_active_twotone = 2131230979;
    public static final int ic_numbers = 2131230980;
    public static final int ic_passid = 2131230981;
    public static final int ic_people = 2131230982;
    public static final int ic_people_filled = 2131230983;
    public static final int ic_people_twotone = 2131230984;
    public static final int ic_person = 2131230985;
    public static final int ic_person_add = 2131230986;
    public static final int ic_person_text = 2131230987;
    public static final int ic_pin_drop = 2131230988;
    public static final int ic_plus_sign = 2131230989;
    public static final int ic_portrait = 2131230990;
    public static final int ic_privacy = 2131230991;
    public static final int ic_problem_report = 2131230992;
    public static final int ic_qr_code_scan = 2131230993;
    public static final int ic_question_answer_outline = 2131230994;
    public static final int ic_rate = 2131230995;
    public static final int ic_refresh = 2131230996;
    public static final int ic_report_outline = 2131230997;
    public static final int ic_reviews = 2131230998;
    public static final int ic_search = 2131230999;
    public static final int ic_settings = 2131231001;
    public static final int ic_share = 2131231002;
    public static final int ic_shield_account_outline = 2131231003;
    public static final int ic_smartphone_outline = 2131231004;
    public static final int ic_suitcase = 2131231005;
    public static final int ic_sync_problem = 2131231006;
    public static final int ic_trash_can = 2131231007;
    public static final int ic_unfold_more = 2131231008;
    public static final int ic_warning = 2131231009;
    public static final int ic_warning_round = 2131231010;
    public static final int icon_background_square = 2131231012;
    public static final int loading_bar = 2131231013;
    public static final int outline_info = 2131231085;
    public static final int outline_near_me = 2131231086;
    public static final int outline_receipt_24 = 2131231087;
    public static final int ripple = 2131231088;
    public static final int round_button = 2131231089;
    public static final int sample_ge_card = 2131231090;
    public static final int selected_dot = 2131231091;
    public static final int sparkles = 2131231092;
    public static final int survey_icon_item_selected = 2131231093;
    public static final int survey_icon_item_unselected = 2131231094;
    public static final int survey_item_circle = 2131231095;
    public static final int survey_scale_box = 2131231096;
    public static final int survey_scale_item_selected = 2131231097;
    public static final int survey_scale_item_unselected = 2131231098;
    public static final int tab_selector = 2131231099;
    public static final int travelers_details_background = 2131231103;
    public static final int white_rounded_rectangle = 2131231104;

    private drawable() {}
  }

  /** ID resource identifiers. */
  public static final class id {
    public static final int action_button = 2131296314;
    public static final int action_buttons = 2131296315;
    public static final int add_photo_button = 2131296329;
    public static final int add_preferred_coa = 2131296330;
    public static final int additional_faqs = 2131296331;
    public static final int additional_people = 2131296332;
    public static final int additional_people_layout = 2131296333;
    public static final int additional_refs = 2131296334;
    public static final int agree = 2131296337;
    public static final int android_support = 2131296343;
    public static final int answer = 2131296347;
    public static final int answer_layout = 2131296348;
    public static final int app_questions = 2131296351;
    public static final int available_coa_layout = 2131296359;
    public static final int back_to_citizenship = 2131296360;
    public static final int back_to_coa_question = 2131296361;
    public static final int back_to_landing = 2131296362;
    public static final int back_to_lpr = 2131296363;
    public static final int back_to_new_submission = 2131296364;
    public static final int back_to_passId = 2131296365;
    public static final int back_to_photo_instructions = 2131296366;
    public static final int back_to_profile = 2131296367;
    public static final int back_to_profileName = 2131296368;
    public static final int back_to_submit_now = 2131296369;
    public static final int banner = 2131296370;
    public static final int begin_button = 2131296374;
    public static final int begin_your_entry = 2131296375;
    public static final int bottom_navigation = 2131296380;
    public static final int bottom_profile = 2131296381;
    public static final int bottom_submission = 2131296382;
    public static final int bubble = 2131296387;
    public static final int button_delete_data = 2131296389;
    public static final int button_delete_profile = 2131296390;
    public static final int button_open_camera = 2131296391;
    public static final int button_reset_onboarding = 2131296392;
    public static final int button_traveler_count = 2131296393;
    public static final int buttons = 2131296394;
    public static final int camera_buttons = 2131296397;
    public static final int camera_capture_button = 2131296398;
    public static final int camera_ui_container = 2131296399;
    public static final int cancel_button = 2131296400;
    public static final int cbp_privacy = 2131296402;
    public static final int chevron = 2131296413;
    public static final int citizenshipFragment = 2131296416;
    public static final int citizenship_spinner = 2131296417;
    public static final int citizenship_spinner_layout = 2131296418;
    public static final int clarity = 2131296419;
    public static final int close = 2131296424;
    public static final int coaQuestionFragment = 2131296426;
    public static final int coaSelectionFragment = 2131296427;
    public static final int coa_description = 2131296428;
    public static final int coa_expiration_date = 2131296429;
    public static final int coa_guide = 2131296430;
    public static final int coa_item = 2131296431;
    public static final int coa_list = 2131296432;
    public static final int coa_section = 2131296433;
    public static final int coa_test = 2131296434;
    public static final int coa_value = 2131296435;
    public static final int container_fragment = 2131296442;
    public static final int content = 2131296443;
    public static final int contrail = 2131296447;
    public static final int countdown_timer = 2131296450;
    public static final int create_profile_button = 2131296453;
    public static final int create_profile_navigation = 2131296454;
    public static final int delete_menu_button = 2131296465;
    public static final int delete_photo = 2131296466;
    public static final int delete_receipt_button = 2131296467;
    public static final int details = 2131296475;
    public static final int determinateBar = 2131296476;
    public static final int developer = 2131296477;
    public static final int developer_notification_section = 2131296478;
    public static final int developer_utilities = 2131296479;
    public static final int dhs_redress = 2131296480;
    public static final int discard_responses = 2131296488;
    public static final int displayName = 2131296490;
    public static final int divider = 2131296491;
    public static final int done = 2131296492;
    public static final int download_mpc = 2131296493;
    public static final int editProfileFragment = 2131296507;
    public static final int edit_coa = 2131296508;
    public static final int edit_photo = 2131296509;
    public static final int edit_profile_button = 2131296510;
    public static final int edit_searchable_text = 2131296512;
    public static final int edit_text_given_name = 2131296513;
    public static final int edit_text_pass_id = 2131296514;
    public static final int edit_text_surname = 2131296515;
    public static final int eligibility_guide = 2131296517;
    public static final int enrollment = 2131296521;
    public static final int enrollment_info = 2131296522;
    public static final int enrollment_list = 2131296523;
    public static final int entry_process_list = 2131296526;
    public static final int error_icon = 2131296527;
    public static final int error_message = 2131296528;
    public static final int error_title = 2131296529;
    public static final int expiration_icon = 2131296533;
    public static final int expired_coa_layout = 2131296534;
    public static final int expired_coa_list = 2131296535;
    public static final int expires_countdown = 2131296536;
    public static final int external_link_text = 2131296537;
    public static final int faq = 2131296539;
    public static final int faq_app = 2131296540;
    public static final int faq_general = 2131296541;
    public static final int faq_item = 2131296542;
    public static final int feature_flag = 2131296543;
    public static final int feedback = 2131296544;
    public static final int find_your_tsa = 2131296552;
    public static final int flash_camera_button = 2131296559;
    public static final int flight_info = 2131296560;
    public static final int flight_number = 2131296561;
    public static final int flip_camera_button = 2131296563;
    public static final int fragment_container = 2131296566;
    public static final int fullscreenErrorFragment = 2131296569;
    public static final int fullscreen_content_controls = 2131296570;
    public static final int ge_drawer = 2131296572;
    public static final int ge_full_logo = 2131296573;
    public static final int general_header = 2131296574;
    public static final int general_questions = 2131296575;
    public static final int graphics = 2131296582;
    public static final int groupSizeFragment = 2131296583;
    public static final int guiding_box = 2131296587;
    public static final int header = 2131296588;
    public static final int horizontal_line = 2131296594;
    public static final int ic_pin = 2131296596;
    public static final int icon = 2131296597;
    public static final int icon_checkbox = 2131296598;
    public static final int icon_desc = 2131296599;
    public static final int image_header = 2131296606;
    public static final int image_icon = 2131296607;
    public static final int image_spinning_logo = 2131296608;
    public static final int image_traveler_photo = 2131296609;
    public static final int inner_content_container = 2131296614;
    public static final int item = 2131296618;
    public static final int itemTitle = 2131296619;
    public static final int landingFragment = 2131296624;
    public static final int landing_icon = 2131296625;
    public static final int layout_actions = 2131296627;
    public static final int layout_fullscreen_instruction = 2131296628;
    public static final int layout_inner_circle = 2131296629;
    public static final int layout_outer_circle = 2131296630;
    public static final int learn_more = 2131296631;
    public static final int letsGoButton = 2131296635;
    public static final int link_item = 2131296640;
    public static final int link_text = 2131296641;
    public static final int list_items = 2131296644;
    public static final int list_search = 2131296645;
    public static final int listed_ttp = 2131296646;
    public static final int loading_spinner = 2131296647;
    public static final int loading_text = 2131296648;
    public static final int location_details = 2131296650;
    public static final int location_trouble = 2131296651;
    public static final int login_to_ttp = 2131296652;
    public static final int look_up_ktn_button = 2131296653;
    public static final int lprFragment = 2131296654;
    public static final int manage_coa = 2131296657;
    public static final int manage_data = 2131296658;
    public static final int manage_profile = 2131296659;
    public static final int membership_link = 2131296685;
    public static final int mobile_app_questions = 2131296689;
    public static final int more_help_title = 2131296696;
    public static final int more_info_button = 2131296697;
    public static final int navigate_back_to_page1 = 2131296725;
    public static final int navigate_to_citizenship = 2131296726;
    public static final int navigate_to_coa_question = 2131296727;
    public static final int navigate_to_coa_selection = 2131296728;
    public static final int navigate_to_edit_profile = 2131296729;
    public static final int navigate_to_fullscreen_error = 2131296730;
    public static final int navigate_to_group_size = 2131296731;
    public static final int navigate_to_lpr = 2131296732;
    public static final int navigate_to_new_profile = 2131296733;
    public static final int navigate_to_new_profile_via_error = 2131296734;
    public static final int navigate_to_new_profile_via_landing = 2131296735;
    public static final int navigate_to_new_profile_via_receipt = 2131296736;
    public static final int navigate_to_new_profile_via_submit_now = 2131296737;
    public static final int navigate_to_new_submission = 2131296738;
    public static final int navigate_to_page2 = 2131296739;
    public static final int navigate_to_page3 = 2131296740;
    public static final int navigate_to_passId = 2131296741;
    public static final int navigate_to_photo_capture = 2131296742;
    public static final int navigate_to_photo_instructions = 2131296743;
    public static final int navigate_to_profile = 2131296744;
    public static final int navigate_to_profile_complete = 2131296745;
    public static final int navigate_to_receipt = 2131296746;
    public static final int navigate_to_submit_now = 2131296747;
    public static final int navigate_to_submitting = 2131296748;
    public static final int navigation = 2131296749;
    public static final int ne_traveler = 2131296757;
    public static final int nearby_port_range = 2131296758;
    public static final int nearby_ports_list = 2131296759;
    public static final int nearby_ports_section = 2131296760;
    public static final int newProfileFragment = 2131296764;
    public static final int newSubmissionFragment = 2131296765;
    public static final int new_feature_title = 2131296766;
    public static final int no_button = 2131296769;
    public static final int no_valid_coas = 2131296770;
    public static final int notifications = 2131296777;
    public static final int number = 2131296778;
    public static final int number_box = 2131296779;
    public static final int number_desc = 2131296780;
    public static final int nvView = 2131296781;
    public static final int omb_section = 2131296783;
    public static final int onboarding_title = 2131296786;
    public static final int open_settings = 2131296787;
    public static final int other = 2131296788;
    public static final int other_body = 2131296789;
    public static final int other_input = 2131296790;
    public static final int other_layout = 2131296791;
    public static final int other_traveler = 2131296792;
    public static final int override_nearby_ports = 2131296795;
    public static final int override_nearby_ports_switch = 2131296796;
    public static final int override_survey_layout = 2131296797;
    public static final int pager = 2131296800;
    public static final int passIdFragment = 2131296806;
    public static final int pass_id = 2131296807;
    public static final int pass_id_layout = 2131296808;
    public static final int passid_trouble = 2131296809;
    public static final int photo3_photo_taken = 2131296816;
    public static final int photo3_retake_button = 2131296817;
    public static final int photo3_use_button = 2131296818;
    public static final int photoCaptureFragment = 2131296819;
    public static final int photoInstructionsFragment = 2131296820;
    public static final int photo_grid = 2131296821;
    public static final int photo_tip = 2131296822;
    public static final int policy_website = 2131296824;
    public static final int port = 2131296825;
    public static final int port_distance_section = 2131296826;
    public static final int port_distance_slider = 2131296827;
    public static final int port_picker = 2131296828;
    public static final int privacy_policy = 2131296832;
    public static final int problem_report = 2131296833;
    public static final int problem_report_description = 2131296834;
    public static final int problem_report_input = 2131296835;
    public static final int problem_report_title = 2131296836;
    public static final int proceed_Button = 2131296837;
    public static final int profileCompleteFragment = 2131296838;
    public static final int profileFragment = 2131296839;
    public static final int profileNameFragment = 2131296840;
    public static final int profile_guide = 2131296841;
    public static final int profile_title = 2131296842;
    public static final int progressBar = 2131296843;
    public static final int progress_circular = 2131296844;
    public static final int provide_photo = 2131296846;
    public static final int question = 2131296847;
    public static final int question1 = 2131296848;
    public static final int question2 = 2131296849;
    public static final int question2_1 = 2131296850;
    public static final int question2_2 = 2131296851;
    public static final int question2_3 = 2131296852;
    public static final int question2_4 = 2131296853;
    public static final int question2_5 = 2131296854;
    public static final int question3 = 2131296855;
    public static final int question3_desc = 2131296856;
    public static final int question4 = 2131296857;
    public static final int question4_1 = 2131296858;
    public static final int question4_2 = 2131296859;
    public static final int question4_3 = 2131296860;
    public static final int question4_4 = 2131296861;
    public static final int question4_5 = 2131296862;
    public static final int question5 = 2131296863;
    public static final int question5_body = 2131296864;
    public static final int question5_input = 2131296865;
    public static final int question_1_radiogroup = 2131296866;
    public static final int question_layout = 2131296867;
    public static final int radio_button = 2131296869;
    public static final int radio_returning = 2131296870;
    public static final int radio_visiting = 2131296871;
    public static final int rate_the_app = 2131296872;
    public static final int receiptPagerFragment = 2131296874;
    public static final int receipt_expiraiton_layout = 2131296875;
    public static final int receipt_expired = 2131296876;
    public static final int receipt_number = 2131296877;
    public static final int recovery_button = 2131296878;
    public static final int release_1_3 = 2131296880;
    public static final int release_notes = 2131296881;
    public static final int report_body = 2131296882;
    public static final int report_issue = 2131296883;
    public static final int request_number = 2131296884;
    public static final int reset_review_prompt = 2131296885;
    public static final int retry_button = 2131296886;
    public static final int rn_desc = 2131296892;
    public static final int row_separator = 2131296895;
    public static final int save_button = 2131296897;
    public static final int save_layout = 2131296898;
    public static final int scale_number = 2131296903;
    public static final int scale_radio = 2131296904;
    public static final int searchable_layout = 2131296935;
    public static final int secondary_button = 2131296936;
    public static final int security_code = 2131296937;
    public static final int security_notice = 2131296938;
    public static final int send_feedback = 2131296942;
    public static final int separator = 2131296943;
    public static final int session_id = 2131296944;
    public static final int set_pass_id = 2131296945;
    public static final int share_the_app = 2131296946;
    public static final int show_details = 2131296953;
    public static final int skip_button = 2131296956;
    public static final int staff = 2131296978;
    public static final int step_description = 2131296986;
    public static final int step_number = 2131296987;
    public static final int submission_time = 2131296991;
    public static final int submitNowFragment = 2131296992;
    public static final int submit_photos = 2131296994;
    public static final int submit_responses = 2131296995;
    public static final int submittingFragment = 2131296996;
    public static final int support_email = 2131296998;
    public static final int surveyPage1Fragment = 2131296999;
    public static final int surveyPage2Fragment = 2131297000;
    public static final int surveyPage3Fragment = 2131297001;
    public static final int survey_navigation = 2131297002;
    public static final int survey_notifications_layout = 2131297003;
    public static final int switch_announcement = 2131297004;
    public static final int switch_location_services = 2131297005;
    public static final int switch_onboarding = 2131297006;
    public static final int switch_receipt_expiration = 2131297007;
    public static final int switch_review = 2131297008;
    public static final int switch_survey_notifications = 2131297009;
    public static final int switch_survey_schedule = 2131297010;
    public static final int sync_error_icon = 2131297011;
    public static final int system_of_records = 2131297012;
    public static final int tabs = 2131297014;
    public static final int temp_set_preferred = 2131297028;
    public static final int terminal = 2131297029;
    public static final int terminal_picker = 2131297030;
    public static final int test_schedule_survey = 2131297031;
    public static final int textView = 2131297039;
    public static final int text_body = 2131297040;
    public static final int text_input_given_name = 2131297043;
    public static final int text_input_pass_id = 2131297044;
    public static final int text_input_surname = 2131297046;
    public static final int text_row_body = 2131297047;
    public static final int text_row_title = 2131297048;
    public static final int text_title = 2131297049;
    public static final int text_traveler_initials = 2131297050;
    public static final int text_traveler_name = 2131297051;
    public static final int time = 2131297058;
    public static final int tip_icon = 2131297059;
    public static final int tip_message = 2131297060;
    public static final int tip_title = 2131297061;
    public static final int toggleButtons = 2131297066;
    public static final int toolbar = 2131297067;
    public static final int toolbar_title = 2131297068;
    public static final int traveler_avatar = 2131297079;
    public static final int traveler_details = 2131297080;
    public static final int traveler_index = 2131297081;
    public static final int traveler_name = 2131297082;
    public static final int traveler_photo = 2131297083;
    public static final int tutorial_title = 2131297085;
    public static final int tutorials = 2131297086;
    public static final int tv_have_you_arrived = 2131297087;
    public static final int usc_status = 2131297092;
    public static final int useful_links = 2131297094;
    public static final int user_guides = 2131297095;
    public static final int value = 2131297096;
    public static final int version_number = 2131297097;
    public static final int vertical_line = 2131297098;
    public static final int view_finder = 2131297100;
    public static final int view_submission_details = 2131297102;
    public static final int whats_new = 2131297111;
    public static final int yes_Button = 2131297121;
    public static final int yes_no_section = 2131297122;

    private id() {}
  }

  /** Layout resource identifiers. */
  public static final class layout {
    public static final int activity_base_profile = 2131492892;
    public static final int activity_coaguide = 2131492893;
    public static final int activity_create_profile = 2131492894;
    public static final int activity_developer_utilities = 2131492895;
    public static final int activity_disclaimer = 2131492896;
    public static final int activity_eligibility_guide = 2131492897;
    public static final int activity_faq = 2131492898;
    public static final int activity_feature_flags = 2131492899;
    public static final int activity_initialization = 2131492900;
    public static final int activity_location_guide = 2131492901;
    public static final int activity_main = 2131492902;
    public static final int activity_manage_data = 2131492903;
    public static final int activity_new_features = 2131492904;
    public static final int activity_notifications = 2131492905;
    public static final int activity_onboarding = 2131492906;
    public static final int activity_onboarding_feedback = 2131492907;
    public static final int activity_pass_id_guide = 2131492908;
    public static final int activity_privacy_policy = 2131492909;
    public static final int activity_profile_guide = 2131492910;
    public static final int activity_single_fragment = 2131492911;
    public static final int activity_survey = 2131492912;
    public static final int activity_useful_links = 2131492913;
    public static final int activity_user_guides = 2131492914;
    public static final int coa_item = 2131492915;
    public static final int divider = 2131492932;
    public static final int drawer_header = 2131492933;
    public static final int external_link_item = 2131492934;
    public static final int faq_item = 2131492935;
    public static final int fragment_citizenship = 2131492936;
    public static final int fragment_edit_photo = 2131492937;
    public static final int fragment_edit_profile = 2131492938;
    public static final int fragment_full_screen_error = 2131492939;
    public static final int fragment_group_size = 2131492940;
    public static final int fragment_landing = 2131492941;
    public static final int fragment_loading = 2131492942;
    public static final int fragment_lpr = 2131492943;
    public static final int fragment_new_profile = 2131492944;
    public static final int fragment_new_submission = 2131492945;
    public static final int fragment_pass_id = 2131492946;
    public static final int fragment_photo_capture = 2131492947;
    public static final int fragment_photo_capture_instruction = 2131492948;
    public static final int fragment_photo_gallery = 2131492949;
    public static final int fragment_photo_step1 = 2131492950;
    public static final int fragment_photo_step2 = 2131492951;
    public static final int fragment_preferred_coa_question = 2131492952;
    public static final int fragment_problem_report = 2131492953;
    public static final int fragment_profile = 2131492954;
    public static final int fragment_profile_complete = 2131492955;
    public static final int fragment_profile_name = 2131492956;
    public static final int fragment_receipt = 2131492957;
    public static final int fragment_receipt_pager = 2131492958;
    public static final int fragment_search_list = 2131492959;
    public static final int fragment_search_list_dialog = 2131492960;
    public static final int fragment_select_preferred_coa = 2131492961;
    public static final int fragment_submit_now = 2131492962;
    public static final int fragment_submitting = 2131492963;
    public static final int fragment_survey_page1 = 2131492964;
    public static final int fragment_survey_page2 = 2131492965;
    public static final int fragment_survey_page3 = 2131492966;
    public static final int ge_header = 2131492967;
    public static final int ge_toolbar = 2131492968;
    public static final int numbered_list_item = 2131493026;
    public static final int onboarding_list_item = 2131493027;
    public static final int photo_gallery_add = 2131493028;
    public static final int photo_gallery_image = 2131493029;
    public static final int photo_tips = 2131493030;
    public static final int photo_tips_dialog = 2131493031;
    public static final int red_divider = 2131493032;
    public static final int release_note_item = 2131493033;
    public static final int release_notes = 2131493034;
    public static final int row_list_search = 2131493035;
    public static final int submission_details = 2131493040;
    public static final int survey_icon_item = 2131493042;
    public static final int survey_onboarding_prompt = 2131493043;
    public static final int survey_scale_item = 2131493044;
    public static final int survey_scale_number = 2131493045;
    public static final int tip_card = 2131493046;
    public static final int tip_card_horizontal = 2131493047;
    public static final int traveler_avatar = 2131493048;
    public static final int user_guide_item = 2131493049;

    private layout() {}
  }

  /** Menu resource identifiers. */
  public static final class menu {
    public static final int app_bar_menu = 2131623936;
    public static final int bottom_nav = 2131623937;
    public static final int drawer_menu = 2131623938;

    private menu() {}
  }

  /** Mipmap resource identifiers for launcher icons and adaptive icon layers. */
  public static final class mipmap {
    public static final int ic_launcher = 2131689472;
    public static final int ic_launcher_foreground = 2131689473;
    public static final int ic_launcher_round = 2131689474;

    private mipmap() {}
  }

  /** Navigation graph resource identifiers. */
  public static final class navigation {
    public static final int create_profile_navigation = 2131755008;
    public static final int navigation = 2131755009;
    public static final int survey_navigation = 2131755010;

    private navigation() {}
  }

  /** Plurals resource identifiers. */
  public static final class plurals {
    public static final int additional_travelers = 2131820544;
    public static final int provide_photos = 2131820546;
    public static final int submit_x_photos = 2131820547;
    public static final int you_are_submitting = 2131820548;

    private plurals() {}
  }

  /** Raw resource identifiers. */
  public static final class raw {
    public static final int cbp_truststore = 2131886080;

    private raw() {}
  }

  /** String resource identifiers. */
  public static final class string {
    public static final int account = 2131951643;
    public static final int add_photo = 2131951644;
    public static final int additional_frequently_asked_questions = 2131951645;
    public static final int additional_people = 2131951646;
    public static final int additional_people_description = 2131951647;
    public static final int additional_references = 2131951648;
    public static final int additions = 2131951649;
    public static final int agree = 2131951650;
    public static final int american_flag = 2131951651;
    public static final int android_support_link = 2131951652;
    public static final int app_name = 2131951654;
    public static final int app_security_section = 2131951655;
    public static final int app_update_message = 2131951656;
    public static final int app_update_title = 2131951657;
    public static final int application_security = 2131951659;
    public static final int are_you_a_citizen_of_the_united_states = 2131951660;
    public static final int are_you_a_citizen_of_us_description = 2131951661;
    public static final int are_you_a_lpr = 2131951662;
    public static final int are_you_sure_you_want_to_discard_responses = 2131951663;
    public static final int asked_to_provide_photo = 2131951664;
    public static final int authority = 2131951665;
    public static final int authority_section = 2131951666;
    public static final int avoid_distracting_background = 2131951667;
    public static final int be_sure_that_you_only_captured_one_photo_for_each_person_traveling_with_you = 2131951668;
    public static final int begin = 2131951669;
    public static final int begin_your_entry_process = 2131951670;
    public static final int begin_your_entry_process_description = 2131951671;
    public static final int benefits_of_ge = 2131951672;
    public static final int bullet_point = 2131951679;
    public static final int camera_clear_view = 2131951680;
    public static final int camera_good_lighting = 2131951681;
    public static final int camera_guide = 2131951682;
    public static final int camera_no_other_faces = 2131951683;
    public static final int camera_permissions_message = 2131951684;
    public static final int camera_permissions_title = 2131951685;
    public static final int camera_remove_items = 2131951686;
    public static final int cancel = 2131951687;
    public static final int cancel_submission = 2131951688;
    public static final int cannot_verify_location = 2131951689;
    public static final int capture_a_photo_of = 2131951690;
    public static final int capture_button_alt = 2131951691;
    public static final int capture_clear_photo = 2131951692;
    public static final int capture_traveler_photos = 2131951693;
    public static final int cbp_logo = 2131951694;
    public static final int cbp_privacy_policy_overview = 2131951695;
    public static final int changes = 2131951696;
    public static final int changing_your_coa = 2131951697;
    public static final int chevron_right = 2131951701;
    public static final int choose_your_arrival_location = 2131951702;
    public static final int citizenship = 2131951703;
    public static final int class_of_admission = 2131951704;
    public static final int close = 2131951706;
    public static final int coa_expiration_days = 2131951707;
    public static final int coa_expired_days = 2131951708;
    public static final int coa_expires = 2131951709;
    public static final int coa_guide = 2131951710;
    public static final int coa_guide_changing_item1 = 2131951711;
    public static final int coa_guide_changing_item2 = 2131951712;
    public static final int coa_guide_changing_item3 = 2131951713;
    public static final int coa_guide_changing_steps = 2131951714;
    public static final int coa_guide_item3_note = 2131951715;
    public static final int coa_guide_item4 = 2131951716;
    public static final int coa_guide_section1 = 2131951717;
    public static final int coa_guide_setup_item1 = 2131951718;
    public static final int coa_guide_setup_item2 = 2131951719;
    public static final int coa_guide_setup_item3 = 2131951720;
    public static final int coa_guide_steps = 2131951721;
    public static final int coa_never_expires = 2131951722;
    public static final int coming_soon = 2131951723;
    public static final int coming_soon_desc = 2131951724;
    public static final int confirm_citizenship = 2131951743;
    public static final int confirm_the_photo = 2131951744;
    public static final int confirm_the_photo_for = 2131951745;
    public static final int copy_support_email = 2131951746;
    public static final int could_not_check_app_version = 2131951747;
    public static final int could_not_retrieve_port_list = 2131951748;
    public static final int create_profile = 2131951749;
    public static final int create_profile_desc = 2131951750;
    public static final int created_by_cbp = 2131951751;
    public static final int customer_experience_survey_omb = 2131951752;
    public static final int customer_support = 2131951753;
    public static final int customer_support_email_text = 2131951754;
    public static final int data_visualizer = 2131951755;
    public static final int delete_all_app_data = 2131951756;
    public static final int delete_data_alert_button = 2131951757;
    public static final int delete_data_alert_message = 2131951758;
    public static final int delete_data_footer = 2131951759;
    public static final int delete_data_success_message = 2131951760;
    public static final int delete_data_success_title = 2131951761;
    public static final int delete_photo = 2131951762;
    public static final int delete_profile = 2131951763;
    public static final int delete_profile_message = 2131951764;
    public static final int delete_receipt = 2131951765;
    public static final int delete_submission = 2131951766;
    public static final int delete_submission_message = 2131951767;
    public static final int deleting_your_profile = 2131951768;
    public static final int describe_your_experience = 2131951769;
    public static final int describe_your_feedback = 2131951770;
    public static final int describe_your_feedback_description = 2131951771;
    public static final int describe_your_issue = 2131951772;
    public static final int details = 2131951773;
    public static final int developer = 2131951774;
    public static final int developer_utilities = 2131951775;
    public static final int dhs_logo = 2131951776;
    public static final int dhs_privacy_website = 2131951777;
    public static final int dhs_traveler_redress_inquiry_program = 2131951778;
    public static final int disagree = 2131951779;
    public static final int discard_responses = 2131951780;
    public static final int disclaimer = 2131951781;
    public static final int disclaimer_section = 2131951782;
    public static final int disclosure = 2131951783;
    public static final int disclosure_section = 2131951784;
    public static final int download_mobile_passport_control = 2131951785;
    public static final int drawer_close = 2131951786;
    public static final int drawer_open = 2131951787;
    public static final int edit = 2131951788;
    public static final int edit_photo = 2131951789;
    public static final int edit_profile_screenshot = 2131951790;
    public static final int editing_your_profile = 2131951791;
    public static final int eligibility = 2131951792;
    public static final int eligibility_guide = 2131951793;
    public static final int eligibility_guide_few_reasons = 2131951794;
    public static final int eligibility_guide_item1 = 2131951795;
    public static final int eligibility_guide_item2 = 2131951796;
    public static final int eligibility_guide_not_member = 2131951797;
    public static final int eligibility_guide_section1 = 2131951798;
    public static final int eligibility_guide_unable_resolve = 2131951799;
    public static final int eligibility_help = 2131951800;
    public static final int eligibility_info_section = 2131951801;
    public static final int empty = 2131951802;
    public static final int empty_value = 2131951803;
    public static final int enable_adequate_lighting = 2131951804;
    public static final int enable_notifications = 2131951805;
    public static final int enrollment = 2131951806;
    public static final int enrollment_center = 2131951807;
    public static final int enrollment_information = 2131951808;
    public static final int enrollment_on_arrival = 2131951809;
    public static final int enter_pass_id = 2131951810;
    public static final int enter_your_name = 2131951811;
    public static final int enter_your_name_desc = 2131951812;
    public static final int entry_process = 2131951813;
    public static final int error = 2131951814;
    public static final int expiration_disclaimer = 2131951817;
    public static final int expired = 2131951818;
    public static final int expired_coa_desc = 2131951819;
    public static final int expired_coas = 2131951820;
    public static final int face_not_detected = 2131951824;
    public static final int face_outline = 2131951825;
    public static final int failed_to_open_mail_app = 2131951826;
    public static final int faq_app_1_a = 2131951827;
    public static final int faq_app_1_q = 2131951828;
    public static final int faq_app_2_a = 2131951829;
    public static final int faq_app_2_q = 2131951830;
    public static final int faq_general_1_a = 2131951831;
    public static final int faq_general_1_q = 2131951832;
    public static final int faq_general_2_a = 2131951833;
    public static final int faq_general_2_q = 2131951834;
    public static final int faq_general_3_a = 2131951835;
    public static final int faq_general_3_q = 2131951836;
    public static final int faqs = 2131951837;
    public static final int feature_flag_receipt_expiration_footer = 2131951838;
    public static final int feature_flag_survey_schedule_footer = 2131951839;
    public static final int feature_flags = 2131951840;
    public static final int feedback = 2131951841;
    public static final int fetching_port_information = 2131951842;
    public static final int few_moments_to_fill_out_survey = 2131951843;
    public static final int find_your_tsa_known_traveler_number = 2131951844;
    public static final int finding_your_pass_id = 2131951845;
    public static final int finish = 2131951846;
    public static final int finishing_up = 2131951847;
    public static final int flight_number = 2131951848;
    public static final int fullname = 2131951849;
    public static final int ge_mobile_privacy_policy_website = 2131951850;
    public static final int general_questions = 2131951851;
    public static final int givenName = 2131951852;
    public static final int global_entry = 2131951853;
    public static final int global_entry_customer_experience_survey = 2131951854;
    public static final int global_entry_full_logo = 2131951855;
    public static final int global_entry_survey_subtext = 2131951856;
    public static final int go_to_google_play = 2131951857;
    public static final int go_to_settings = 2131951858;
    public static final int group_id = 2131951859;
    public static final int group_size = 2131951860;
    public static final int have_you_arrived = 2131951861;
    public static final int have_you_arrived_description = 2131951862;
    public static final int hello_blank_fragment = 2131951863;
    public static final int help = 2131951864;
    public static final int help_improve_the_experience = 2131951865;
    public static final int hide_details = 2131951867;
    public static final int how_to_access_or_correct_your_information = 2131951868;
    public static final int how_to_access_section = 2131951869;
    public static final int how_to_apply = 2131951870;
    public static final int how_was_your_global_entry_experience = 2131951871;
    public static final int i_am_returning_to_the_united_states = 2131951872;
    public static final int i_am_visiting_the_united_states = 2131951873;
    public static final int improve_experience_message = 2131951875;
    public static final int info_sharing_section = 2131951876;
    public static final int information_collected = 2131951877;
    public static final int information_collected_section = 2131951878;
    public static final int information_sharing = 2131951879;
    public static final int initializing_app = 2131951880;
    public static final int internet_connection_offline = 2131951881;
    public static final int john_adams = 2131951883;
    public static final int lawful_permanent_resident = 2131951884;
    public static final int learn_more = 2131951885;
    public static final int let_s_go = 2131951886;
    public static final int lg_diff_location = 2131951887;
    public static final int lg_incorrect_port = 2131951888;
    public static final int lg_meantime = 2131951889;
    public static final int lg_poor_connection = 2131951890;
    public static final int lg_precise_disabled = 2131951891;
    public static final int lg_restart_phone = 2131951892;
    public static final int lg_submit_report_message = 2131951893;
    public static final int loading = 2131951894;
    public static final int location_guide_description = 2131951895;
    public static final int location_guide_image_description = 2131951896;
    public static final int location_help = 2131951897;
    public static final int location_permission_message = 2131951898;
    public static final int location_service_disable_footer = 2131951899;
    public static final int location_troubleshooting_guide = 2131951900;
    public static final int login_to_your_ttp_account = 2131951901;
    public static final int lpr_status = 2131951902;
    public static final int manage_data = 2131951914;
    public static final int manage_permissions = 2131951915;
    public static final int manage_your_notifications = 2131951916;
    public static final int managing_you_preferred_coa = 2131951917;
    public static final int managing_you_profile = 2131951918;
    public static final int megaphone = 2131951941;
    public static final int mobile_app_questions = 2131951942;
    public static final int modify_your_coa = 2131951943;
    public static final int modify_your_coa_desc = 2131951944;
    public static final int more_help = 2131951945;
    public static final int more_info = 2131951946;
    public static final int must_be_ge_member = 2131952009;
    public static final int ne_traveler_receipt = 2131952012;
    public static final int near_me = 2131952013;
    public static final int nearby_cbp_port = 2131952014;
    public static final int nearby_port_distance = 2131952015;
    public static final int nearest_port_dialog_message = 2131952016;
    public static final int nearest_port_dialog_port = 2131952017;
    public static final int neither_agree_disagree = 2131952018;
    public static final int network_utility = 2131952019;
    public static final int new_feature_title = 2131952020;
    public static final int new_submission = 2131952021;
    public static final int nf_1_desc = 2131952022;
    public static final int nf_1_title = 2131952023;
    public static final int nf_2_desc = 2131952024;
    public static final int nf_2_title = 2131952025;
    public static final int no = 2131952026;
    public static final int no_don_t_ask_again = 2131952027;
    public static final int no_mail_app_prompt = 2131952028;
    public static final int no_name = 2131952029;
    public static final int no_valid_coa_desc = 2131952030;
    public static final int no_valid_coas_found = 2131952031;
    public static final int not_enrolled_message = 2131952032;
    public static final int not_selected = 2131952033;
    public static final int notification_permission_required = 2131952034;
    public static final int notification_permission_required_message = 2131952035;
    public static final int notification_settings_message = 2131952036;
    public static final int notifications = 2131952037;
    public static final int official_app_of_the_dept_of_homeland_security = 2131952038;
    public static final int ok = 2131952039;
    public static final int omb_no_1651_0121 = 2131952040;
    public static final int onboarding_item_1 = 2131952041;
    public static final int onboarding_item_2 = 2131952042;
    public static final int onboarding_item_3 = 2131952043;
    public static final int onboarding_item_4 = 2131952044;
    public static final int open_camera = 2131952045;
    public static final int open_settings = 2131952046;
    public static final int opt_out_anytime = 2131952047;
    public static final int opt_out_anytime_message = 2131952048;
    public static final int other = 2131952049;
    public static final int other_traveler_receipt = 2131952050;
    public static final int override_distance_footer = 2131952051;
    public static final int override_location_services = 2131952052;
    public static final int override_nearby_ports_distance = 2131952053;
    public static final int paper_reduction_section = 2131952054;
    public static final int pass_id = 2131952055;
    public static final int pass_id_do_not_possess = 2131952056;
    public static final int pass_id_guide = 2131952057;
    public static final int pass_id_location_1 = 2131952058;
    public static final int pass_id_location_2 = 2131952059;
    public static final int pass_id_location_3 = 2131952060;
    public static final int pass_id_look_up_ktn = 2131952061;
    public static final int passid_guide_few_reasons = 2131952062;
    public static final int passid_guide_section1 = 2131952063;
    public static final int passid_info_section = 2131952064;
    public static final int passid_same_as_KTN = 2131952065;
    public static final int photo_tips = 2131952071;
    public static final int please_wait_while_we_process_your_request = 2131952072;
    public static final int port = 2131952073;
    public static final int port_search_hint = 2131952074;
    public static final int preferred_coa = 2131952075;
    public static final int privacy_act_statement = 2131952076;
    public static final int privacy_act_statement_section = 2131952077;
    public static final int privacy_policy = 2131952078;
    public static final int privacy_policy_contact_information = 2131952079;
    public static final int privacy_policy_contact_section = 2131952080;
    public static final int privacy_policy_section = 2131952081;
    public static final int problem_report = 2131952082;
    public static final int problem_report_details = 2131952083;
    public static final int proceed = 2131952084;
    public static final int profile = 2131952085;
    public static final int profile_created = 2131952086;
    public static final int profile_created_desc = 2131952087;
    public static final int profile_guide = 2131952088;
    public static final int profile_guide_delete_item1 = 2131952089;
    public static final int profile_guide_delete_item2 = 2131952090;
    public static final int profile_guide_delete_item2_note = 2131952091;
    public static final int profile_guide_delete_steps = 2131952092;
    public static final int profile_guide_edit_item1 = 2131952093;
    public static final int profile_guide_edit_item2 = 2131952094;
    public static final int profile_guide_edit_item2_note = 2131952095;
    public static final int profile_guide_edit_steps = 2131952096;
    public static final int profile_guide_section1 = 2131952097;
    public static final int profile_guide_setup_item1 = 2131952098;
    public static final int profile_guide_setup_item2 = 2131952099;
    public static final int profile_guide_setup_item3 = 2131952100;
    public static final int profile_guide_setup_item4 = 2131952101;
    public static final int profile_guide_setup_item4_note = 2131952102;
    public static final int profile_guide_setup_item5 = 2131952103;
    public static final int profile_guide_setup_item6 = 2131952104;
    public static final int profile_guide_setup_steps = 2131952105;
    public static final int profile_info_section = 2131952106;
    public static final int provide_more_details = 2131952107;
    public static final int purpose = 2131952108;
    public static final int purpose_section = 2131952109;
    public static final int question_count = 2131952110;
    public static final int rate_the_app = 2131952111;
    public static final int receipt_expiration_timer_expired = 2131952112;
    public static final int receipt_expired_message = 2131952113;
    public static final int receipt_expired_title = 2131952114;
    public static final int receipt_expires_in = 2131952115;
    public static final int receive_notification_for_survey = 2131952116;
    public static final int receive_notification_for_survey_message = 2131952117;
    public static final int receive_your_receipt = 2131952118;
    public static final int references = 2131952119;
    public static final int referral_message = 2131952120;
    public static final int release_notes = 2131952121;
    public static final int remove_facewear = 2131952122;
    public static final int report_issue = 2131952123;
    public static final int request_your_membership_number = 2131952124;
    public static final int reset = 2131952125;
    public static final int reset_message = 2131952126;
    public static final int retake = 2131952127;
    public static final int retrieving_personalized_coa = 2131952128;
    public static final int retry = 2131952129;
    public static final int review_the_photos_of_your_group = 2131952130;
    public static final int routine_uses = 2131952131;
    public static final int routine_uses_section = 2131952132;
    public static final int sample_ge_Card_caption = 2131952133;
    public static final int sample_ge_card = 2131952134;
    public static final int satisfied = 2131952135;
    public static final int save = 2131952136;
    public static final int save_pass_id = 2131952137;
    public static final int save_preferred_coa = 2131952138;
    public static final int save_your_passid = 2131952139;
    public static final int save_your_passid_desc = 2131952140;
    public static final int schedule_survey_notifications = 2131952141;
    public static final int schedule_survey_settings_footer = 2131952142;
    public static final int seal_description = 2131952143;
    public static final int section_311_of_the_trade_facilitation_and_trade_enforcement_act_of_2015 = 2131952148;
    public static final int section_311_section = 2131952149;
    public static final int security_notice = 2131952150;
    public static final int select_arrival_info = 2131952151;
    public static final int select_arrival_info_description = 2131952152;
    public static final int select_port_of_entry = 2131952153;
    public static final int select_preferred_coa = 2131952154;
    public static final int select_terminal = 2131952155;
    public static final int selecting_your_preferred_coa = 2131952156;
    public static final int send_feedback = 2131952157;
    public static final int session_id = 2131952158;
    public static final int setting_up_your_profile = 2131952159;
    public static final int settings = 2131952160;
    public static final int setup_complete = 2131952161;
    public static final int setup_passid = 2131952162;
    public static final int share_the_app = 2131952163;
    public static final int shield = 2131952164;
    public static final int shorter_receipt_expiration = 2131952165;
    public static final int should_show_announcement = 2131952166;
    public static final int show_details = 2131952167;
    public static final int show_onboarding = 2131952168;
    public static final int show_review_prompt = 2131952169;
    public static final int show_security_notice = 2131952170;
    public static final int show_setup_profile = 2131952171;
    public static final int skip = 2131952174;
    public static final int step_x = 2131952176;
    public static final int stop_submission = 2131952177;
    public static final int stop_submission_message = 2131952178;
    public static final int strongly_Agree = 2131952179;
    public static final int strongly_disagree = 2131952180;
    public static final int submission = 2131952181;
    public static final int submission_denied = 2131952182;
    public static final int submission_details = 2131952183;
    public static final int submission_location = 2131952184;
    public static final int submission_time = 2131952185;
    public static final int submit = 2131952186;
    public static final int submit_now = 2131952187;
    public static final int submit_responses = 2131952188;
    public static final int submit_your_photo = 2131952189;
    public static final int submitting_your_photo = 2131952190;
    public static final int supported_locations = 2131952191;
    public static final int surname = 2131952192;
    public static final int survey_notification_settings_footer = 2131952193;
    public static final int survey_notifications = 2131952194;
    public static final int survey_question_1 = 2131952195;
    public static final int survey_question_2 = 2131952196;
    public static final int survey_question_3 = 2131952197;
    public static final int survey_question_3_clarity = 2131952198;
    public static final int survey_question_3_improve = 2131952199;
    public static final int survey_question_3_staff = 2131952200;
    public static final int survey_question_3_time = 2131952201;
    public static final int survey_question_3_value = 2131952202;
    public static final int survey_question_4 = 2131952203;
    public static final int survey_question_5 = 2131952204;
    public static final int survey_success_desc = 2131952205;
    public static final int switch_camera_button_alt = 2131952206;
    public static final int sync_error = 2131952207;
    public static final int system_of_records_notifications = 2131952208;
    public static final int take = 2131952209;
    public static final int temporary_visitor_for_business = 2131952210;
    public static final int terminal = 2131952211;
    public static final int terminal_search_hint = 2131952212;
    public static final int the_paperwork_reduction_act_statement = 2131952213;
    public static final int too_far_from_poe_message = 2131952214;
    public static final int too_far_from_poe_title = 2131952215;
    public static final int traveler_photo = 2131952216;
    public static final int traveler_x_of_y = 2131952217;
    public static final int troubleshooting = 2131952218;
    public static final int tutorials = 2131952219;
    public static final int u_s_citizen = 2131952220;
    public static final int unable_detect_face_message = 2131952221;
    public static final int unable_to_detect_face = 2131952222;
    public static final int unsatisfied = 2131952223;
    public static final int update_photo_instructions = 2131952224;
    public static final int updating_saved_pass_id = 2131952225;
    public static final int updating_saved_pass_id_desc = 2131952226;
    public static final int usc_section = 2131952227;
    public static final int use_anyway = 2131952228;
    public static final int use_photo = 2131952229;
    public static final int useful_links = 2131952230;
    public static final int user_guides = 2131952231;
    public static final int uses_of_info_section = 2131952232;
    public static final int uses_of_information = 2131952233;
    public static final int value_kilometer = 2131952234;
    public static final int verifying_app_version = 2131952235;
    public static final int version_number = 2131952236;
    public static final int version_update_message = 2131952237;
    public static final int version_update_title = 2131952238;
    public static final int very_satisfied = 2131952239;
    public static final int very_unsatisfied = 2131952240;
    public static final int view_release_notes = 2131952241;
    public static final int view_submission_details = 2131952242;
    public static final int view_tips = 2131952243;
    public static final int we_would_like_to_request_permission_to_ask_you_a_few_survey_questions_after_you_complete_your_submission = 2131952244;
    public static final int welcome_to = 2131952245;
    public static final int welcome_to_the_global_entry_app = 2131952246;
    public static final int what_is_pass_id_desc = 2131952247;
    public static final int what_is_preferred_coa = 2131952248;
    public static final int what_is_preferred_coa_desc = 2131952249;
    public static final int what_is_your_name = 2131952250;
    public static final int what_is_your_pass_id = 2131952251;
    public static final int whats_new = 2131952252;
    public static final int whats_new_version = 2131952253;
    public static final int would_you_like_to_create_a_new_profile = 2131952254;
    public static final int would_you_like_to_include_additional_people_in_your_submission = 2131952255;
    public static final int would_you_like_to_provide_feedback_about_your_experience = 2131952256;
    public static final int would_you_like_to_select_coa = 2131952257;
    public static final int would_you_like_to_select_coa_desc = 2131952258;
    public static final int yes = 2131952259;
    public static final int yes_allow_notifications = 2131952260;
    public static final int yes_discard = 2131952261;
    public static final int you_are_submitting_for_people = 2131952262;
    public static final int your_responses_have_been_submitted = 2131952263;

    private string() {}
  }

  /** Style resource identifiers. */
  public static final class style {
    public static final int AppTheme = 2132017161;
    public static final int AppTheme_Slide = 2132017162;
    public static final int BlockButtonStyle = 2132017442;
    public static final int Body = 2132017443;
    public static final int BodyDark = 2132017444;
    public static final int CancelButtonStyle = 2132017445;
    public static final int DatePickerTheme = 2132017449;
    public static final int DeleteButtonStyle = 2132017450;
    public static final int DeleteConfirmationAlertTheme = 2132017451;
    public static final int Dialog_FullScreen = 2132017452;
    public static final int EditTextTheme = 2132017453;
    public static final int Header = 2132017454;
    public static final int HeaderBlack = 2132017455;
    public static final int HeaderBlackBold = 2132017456;
    public static final int ListHeader = 2132017457;
    public static final int MaterialButtonStyle = 2132017478;
    public static final int NegativeButtonStyle = 2132017479;
    public static final int NormalText = 2132017480;
    public static final int NormalTextLarge = 2132017481;
    public static final int NormalTextMedium = 2132017482;
    public static final int NormalTextMediumLarge = 2132017483;
    public static final int NumberInBubble = 2132017484;
    public static final int OfficialAppText = 2132017485;
    public static final int OnboardingTitle = 2132017486;
    public static final int OutlinedRoundedButton = 2132017487;
    public static final int PositiveButtonStyle = 2132017502;
    public static final int ProgressBarTheme = 2132017503;
    public static final int SearchBarTheme = 2132017521;
    public static final int SecondaryOutlinedRoundedButton = 2132017522;
    public static final int SectionTitleLarge = 2132017523;
    public static final int SectionTitleMedium = 2132017524;
    public static final int SectionTitleSmall = 2132017525;
    public static final int ShapeableImageView_Round = 2132017579;
    public static final int SurveyToolbar = 2132017580;
    public static final int TabTitle = 2132017581;
    public static final int TextInputLayoutTheme = 2132017702;
    public static final int ThemeOverlay_GlobalEntry_FullscreenContainer = 2132017821;
    public static final int ThemeOverlay_MyTheme = 2132017923;
    public static final int Theme_GEMobile = 2132017731;
    public static final int Theme_Splash = 2132017807;
    public static final int Title = 2132017924;
    public static final int ToolbarTheme = 2132017925;
    public static final int WhiteMaterialButtonStyle = 2132017926;
    public static final int Widget_App_ActionMode = 2132017927;
    public static final int Widget_Theme_GlobalEntry_MyView = 2132018300;
    public static final int Widget_Theme_Splash_ButtonBar_Fullscreen = 2132018301;
    public static final int linkStyle = 2132018302;

    private style() {}
  }

  /** Styleable resource identifiers for declaring custom view attributes. */
  public static final class styleable {
    public static final int COAItem_coaCode = 0;
    public static final int COAItem_coaDescription = 1;
    public static final int COAItem_coaExpiration = 2;
    public static final int COAItem_showRadioButton = 3;
    public static final int ExternalLinkItem_link = 0;
    public static final int ExternalLinkItem_text = 1;
    public static final int FAQItem_answer = 0;
    public static final int FAQItem_question = 1;
    public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;
    public static final int FullscreenAttrs_fullscreenTextColor = 1;
    public static final int GeHeader_gradientColor = 0;
    public static final int GeHeader_showDivider = 1;
    public static final int GeHeader_useGrayGradient = 2;
    public static final int NumberedListItem_stepDescription = 0;
    public static final int NumberedListItem_stepNumber = 1;
    public static final int OnboardingListItem_iconColor = 0;
    public static final int OnboardingListItem_iconSource = 1;
    public static final int OnboardingListItem_itemTitle = 2;
    public static final int OnboardingListItem_textBody = 3;
    public static final int ReleaseNoteItem_rnDesc = 0;
    public static final int RowListSearch_displayName = 0;
    public static final int RowListSearch_textRowBody = 1;
    public static final int RowListSearch_textRowTitle = 2;
    public static final int SearchListPicker_queryTitle = 0;
    public static final int SearchListPicker_title = 1;
    public static final int SurveyIconItem_surveyIcon = 0;
    public static final int SurveyIconItem_surveyIconDesc = 1;
    public static final int SurveyScaleItem_scaleNumber = 0;
    public static final int SurveyScaleItem_scaleNumberDesc = 1;
    public static final int TipCardHorizontal_hzLinkText = 0;
    public static final int TipCardHorizontal_hzTipIcon = 1;
    public static final int TipCardHorizontal_hzTipMessage = 2;
    public static final int TipCardHorizontal_hzTipTitle = 3;
    public static final int TipCardHorizontal_showClose = 4;
    public static final int TipCard_linkText = 0;
    public static final int TipCard_showLink = 1;
    public static final int TipCard_tipIcon = 2;
    public static final int TipCard_tipMessage = 3;
    public static final int TipCard_tipTitle = 4;
    public static final int TravelerAvatar_showBorder = 0;
    /** Attribute declarations for COAItem component. */
    public static final int[] COAItem = {
      R.attr.coaCode, R.attr.coaDescription, R.attr.coaExpiration, R.attr.showRadioButton
    };

    /** Attribute declarations for ExternalLinkItem component. */
    public static final int[] ExternalLinkItem = {
      R.attr.link, R.attr.text
    };

    /** Attribute declarations for FAQItem component. */
    public static final int[] FAQItem = {
      R.attr.answer, R.attr.question
    };

    /** Attribute declarations for FullscreenAttrs component. */
    public static final int[] FullscreenAttrs = {
      R.attr.fullscreenBackgroundColor, R.attr.fullscreenTextColor
    };

    /** Attribute declarations for GeHeader component. */
    public static final int[] GeHeader = {
      R.attr.gradientColor, R.attr.showDivider, R.attr.useGrayGradient
    };

    /** Attribute declarations for NumberedListItem component. */
    public static final int[] NumberedListItem = {
      R.attr.stepDescription, R.attr.stepNumber
    };

    /** Attribute declarations for OnboardingListItem component. */
    public static final int[] OnboardingListItem = {
      R.attr.iconColor, R.attr.iconSource, R.attr.itemTitle, R.attr.textBody
    };

    /** Attribute declarations for ReleaseNoteItem component. */
    public static final int[] ReleaseNoteItem = {
      R.attr.rnDesc
    };

    /** Attribute declarations for RowListSearch component. */
    public static final int[] RowListSearch = {
      R.attr.displayName, R.attr.textRowBody, R.attr.textRowTitle
    };

    /** Attribute declarations for SearchListPicker component. */
    public static final int[] SearchListPicker = {
      R.attr.queryTitle, R.attr.title
    };

    /** Attribute declarations for SurveyIconItem component. */
    public static final int[] SurveyIconItem = {
      R.attr.surveyIcon, R.attr.surveyIconDesc
    };

    /** Attribute declarations for SurveyScaleItem component. */
    public static final int[] SurveyScaleItem = {
      R.attr.scaleNumber, R.attr.scaleNumberDesc
    };

    /** Attribute declarations for TipCardHorizontal component. */
    public static final int[] TipCardHorizontal = {
      R.attr.hzLinkText, R.attr.hzTipIcon, R.attr.hzTipMessage, R.attr.hzTipTitle, R.attr.showClose
    };

    /** Attribute declarations for TipCard component. */
    public static final int[] TipCard = {
      R.attr.linkText, R.attr.showLink, R.attr.tipIcon, R.attr.tipMessage, R.attr.tipTitle
    };

    /** Attribute declarations for TravelerAvatar component. */
    public static final int[] TravelerAvatar = {
      R.attr.showBorder
    };

    private styleable() {}
  }
}
