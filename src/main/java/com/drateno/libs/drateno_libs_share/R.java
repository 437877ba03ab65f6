package com.drateno.libs.drateno_libs_share;

public final class R {
    private R() {
    }

    public final static class string {
        private string() {
        }

        public static final int app_name = 0x7f070002;

    }

    public final static class drawable {
        private drawable() {
        }

        public static final int drateno_sdk_share_icon_facebook = 0x7f020132;

        public static final int drateno_sdk_share_icon_instagram = 0x7f020133;

        public static final int drateno_sdk_share_icon_qq = 0x7f020134;

        public static final int drateno_sdk_share_icon_qzon = 0x7f020135;

        public static final int drateno_sdk_share_icon_sinaweibo = 0x7f020136;

        public static final int drateno_sdk_share_icon_twitter = 0x7f020137;

        public static final int drateno_sdk_share_icon_wechat = 0x7f020138;

        public static final int drateno_sdk_share_icon_wechatmoments = 0x7f020139;

    }

}
