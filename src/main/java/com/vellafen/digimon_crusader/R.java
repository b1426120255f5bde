package com.vellafen.digimon_crusader;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int backcolor = 2130837504;
        public static final int frame_b = 2130837505;
        public static final int frame_r = 2130837506;
        public static final int frame_y = 2130837507;
        public static final int icon = 2130837508;
        public static final int rect_border = 2130837509;
        public static final int rect_clear = 2130837510;
    }

    public static final class id {
        public static final int Button04 = 2131099653;
        public static final int LinearLayout01 = 2131099649;
        public static final int LinearLayout02 = 2131099650;
        public static final int TextView02 = 2131099652;
        public static final int TextView03 = 2131099651;
        public static final int button_game_view = 2131099654;
        public static final int button_ranking = 2131099655;
        public static final int button_saveRanking = 2131099657;
        public static final int button_user = 2131099656;
        public static final int frameLayout1 = 2131099658;
        public static final int linear01 = 2131099648;
        public static final int relativeLayout1 = 2131099659;
    }

    public static final class layout {
        public static final int jin = 2130903040;
        public static final int jin_landscape = 2130903041;
        public static final int jin_portrait = 2130903042;
    }

    public static final class raw {
        public static final int jin_op_1024 = 2130968576;
    }

    public static final class string {
        public static final int app_name = 2131034113;
        public static final int appreview = 2131034117;
        public static final int hello = 2131034112;
        public static final int moregames = 2131034116;
        public static final int savescore = 2131034115;
        public static final int score = 2131034114;
    }
}
