package com.privino.chess;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int icon = 2131165295;
        private drawable() {
        }
    }

    public static final class mipmap {
        public static int icon = 2131492864;
        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131623964;
        public static int default_web_client_id = 2131623984;
        public static int done = 2131623985;
        public static int gcm_defaultSenderId = 2131623989;
        public static int go = 2131623990;
        public static int google_api_key = 2131623991;
        public static int google_app_id = 2131623992;
        public static int google_crash_reporting_api_key = 2131623993;
        public static int google_storage_bucket = 2131623994;
        public static int icon_desc = 2131623995;
        public static int image_desc = 2131623996;
        public static int next = 2131624000;
        public static int project_id = 2131624012;
        public static int search = 2131624020;
        public static int send = 2131624022;
        private string() {
        }
    }

    public static final class xml {
        public static int file_paths = 2131820544;
        public static int network_security_config = 2131820547;
        public static int remote_config_defautls = 2131820548;
        private xml() {
        }
    }
}
