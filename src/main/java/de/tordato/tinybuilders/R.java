package de.tordato.tinybuilders;

public final class R {
    public static final class drawable {
        public static final int app_banner=0x7f010000;
        public static final int app_icon=0x7f010001;
        public static final int unity_static_splash=0x7f010002;
    }
    public static final class string {
        public static final int AUTH_REQUIRE_TITLE=0x7f020000;
        public static final int CHOOSE_IMAGE=0x7f020001;
        public static final int DOWNLOAD_STARTED=0x7f020002;
        public static final int EXTERNAL_WRITE_PERMISSION_LACK=0x7f020003;
        public static final int INVALID_URL=0x7f020004;
        public static final int LOADING=0x7f020005;
        public static final int PASSWORD=0x7f020006;
        public static final int SAVE_IMAGE=0x7f020007;
        public static final int USERNAME=0x7f020008;
        public static final int app_name=0x7f020009;
        public static final int game_view_content_description=0x7f02000a;
    }
    public static final class style {
        public static final int BaseUnityTheme=0x7f030000;
        public static final int UnityThemeSelector=0x7f030001;
        public static final int UnityThemeSelector_Translucent=0x7f030002;
    }
}
