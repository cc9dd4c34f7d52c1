package ru.pelnovia.racecontrol;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int color_background = 2131034157;

        public static int color_gray = 2131034158;

        public static int color_gray_dark = 2131034159;

        public static int color_gray_icon = 2131034160;

        public static int color_gray_light = 2131034161;

        public static int color_on_background = 2131034162;

        public static int color_on_primary = 2131034163;

        public static int color_on_primary_container = 2131034164;

        public static int color_on_secondary = 2131034165;

        public static int color_on_secondary_container = 2131034166;

        public static int color_on_surface = 2131034167;

        public static int color_outline = 2131034168;

        public static int color_primary = 2131034169;

        public static int color_primary_container = 2131034170;

        public static int color_secondary = 2131034171;

        public static int color_secondary_container = 2131034172;

        public static int color_surface = 2131034173;

        public static int ic_launcher_background = 2131034233;
    }

    public static final class drawable {
        private drawable() {}

        public static int background_radius_top = 2131165305;

        public static int baseline_bluetooth_searching_24 = 2131165306;

        public static int baseline_delete_24 = 2131165307;

        public static int baseline_search_24 = 2131165308;

        public static int baseline_settings_24 = 2131165309;

        public static int baseline_share_24 = 2131165310;

        public static int ic_cup = 2131165348;

        public static int ic_drone = 2131165349;

        public static int ic_launcher_background = 2131165351;

        public static int ic_launcher_foreground = 2131165352;

        public static int ic_logo = 2131165353;

        public static int ic_logo2 = 2131165354;

        public static int item_transparent_clickable = 2131165363;
    }

    public static final class id {
        private id() {}

        public static int action_remove = 2131230787;

        public static int action_send_logs = 2131230788;

        public static int action_settings = 2131230789;

        public static int action_share = 2131230790;

        public static int btnConnect = 2131230825;

        public static int btnSaveSettings = 2131230826;

        public static int btnScan = 2131230827;

        public static int btnStart = 2131230828;

        public static int button = 2131230829;

        public static int edDevice = 2131230903;

        public static int edLoops = 2131230904;

        public static int edSeconds = 2131230905;

        public static int imageView = 2131230955;

        public static int imageView2 = 2131230956;

        public static int nav_host_fragment = 2131231041;

        public static int nav_main = 2131231043;

        public static int raceFragment = 2131231099;

        public static int rvDivices = 2131231112;

        public static int rvPilotTimes = 2131231113;

        public static int rvPilots = 2131231114;

        public static int swClearData = 2131231178;

        public static int swLogging = 2131231179;

        public static int swSound = 2131231180;

        public static int textView = 2131231202;

        public static int textView10 = 2131231203;

        public static int tiDevice = 2131231213;

        public static int tiLoops = 2131231214;

        public static int tiSeconds = 2131231215;

        public static int toolbar = 2131231221;

        public static int tvAddress = 2131231233;

        public static int tvEmptyRaceData = 2131231234;

        public static int tvId = 2131231235;

        public static int tvLap = 2131231236;

        public static int tvLoops = 2131231237;

        public static int tvName = 2131231238;

        public static int tvPilotTime = 2131231239;

        public static int tvPlace = 2131231240;

        public static int tvScan = 2131231241;

        public static int tvStatus = 2131231242;

        public static int tvVersion = 2131231243;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131427356;

        public static int fragment_race = 2131427373;

        public static int fragment_race_detail = 2131427374;

        public static int fragment_search_device = 2131427375;

        public static int fragment_settings = 2131427376;

        public static int item_device = 2131427377;

        public static int item_pilot = 2131427378;

        public static int item_pilot_time = 2131427379;
    }

    public static final class menu {
        private menu() {}

        public static int main_menu = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131623936;

        public static int ic_launcher_foreground = 2131623937;

        public static int ic_launcher_round = 2131623938;
    }

    public static final class navigation {
        private navigation() {}

        public static int nav_main = 2131689472;
    }

    public static final class raw {
        private raw() {}

        public static int coundown_start = 2131820544;

        public static int ding = 2131820545;

        public static int timelimit = 2131820546;
    }

    public static final class string {
        private string() {}

        public static int _00_00 = 2131886080;

        public static int app_name = 2131886109;

        public static int choose_reader_from_list = 2131886120;

        public static int clear_all_data_when_connet = 2131886121;

        public static int connect = 2131886141;

        public static int device = 2131886143;

        public static int device_not_connected = 2131886144;

        public static int disconnect = 2131886145;

        public static int empty_dace_data = 2131886146;

        public static int finish = 2131886152;

        public static int firstable_choose_your_device = 2131886153;

        public static int logging = 2131886157;

        public static int loop = 2131886158;

        public static int loops = 2131886159;

        public static int no = 2131886262;

        public static int no_have_pilots = 2131886263;

        public static int not_reader_in_list = 2131886264;

        public static int place = 2131886270;

        public static int race_data_times = 2131886271;

        public static int race_finished = 2131886272;

        public static int race_sound = 2131886273;

        public static int rc_base = 2131886274;

        public static int reg_pilots = 2131886275;

        public static int remove_data = 2131886276;

        public static int scan = 2131886277;

        public static int search_ble_devices = 2131886278;

        public static int seconds = 2131886283;

        public static int send_logs = 2131886284;

        public static int settings = 2131886285;

        public static int share = 2131886286;

        public static int start = 2131886289;

        public static int yes = 2131886291;
    }

    public static final class style {
        private style() {}

        public static int AutoCompleteEditTextStyle = 2131951627;

        public static int BaseBottomSheetDialog = 2131951904;

        public static int BottomNavView = 2131951905;

        public static int BottomSheet = 2131951906;

        public static int ButtonStyle = 2131951907;

        public static int ButtonStyle_Outlined = 2131951908;

        public static int ButtonStyle_Text = 2131951909;

        public static int DefaultCard = 2131951913;

        public static int DefaultToolBar = 2131951914;

        public static int ShapeAppearanceOverlay_BottomSheet = 2131952009;

        public static int Text = 2131952029;

        public static int TextInputLayoutDropDown = 2131952159;

        public static int TextInputLayoutTheme = 2131952160;

        public static int Text_Body = 2131952030;

        public static int Text_Body_Biggest = 2131952031;

        public static int Text_Body_Large = 2131952032;

        public static int Text_Body_Medium = 2131952033;

        public static int Text_Body_Small = 2131952034;

        public static int Text_Header = 2131952035;

        public static int Text_Header_Large = 2131952036;

        public static int Text_Header_Medium = 2131952037;

        public static int Text_Header_Small = 2131952038;

        public static int Theme_RaceControl = 2131952263;

        public static int ThemeOverlay_App_TextInputLayout_Overlay_DropDown = 2131952264;

        public static int Toolbar_Menu_Text = 2131952379;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132082688;

        public static int data_extraction_rules = 2132082689;

        public static int file_paths = 2132082690;
    }
}
