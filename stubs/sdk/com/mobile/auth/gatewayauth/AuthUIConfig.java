// Stand-in for the carrier (one-click) sign-in SDK, for local runs and tests.
package com.mobile.auth.gatewayauth;

/** Look of the sign-in page; the stand-in shows no page, so the settings are taken and dropped. */
public final class AuthUIConfig {
    private AuthUIConfig() {}

    public static final class Builder {
        public Builder setStatusBarColor(int color) { return this; }
        public Builder setBottomNavColor(int color) { return this; }
        public Builder setLightColor(boolean light) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavText(String text) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setNavTextSizeDp(int size) { return this; }
        public Builder setNavReturnHidden(boolean hidden) { return this; }
        public Builder setLogoHidden(boolean hidden) { return this; }
        public Builder setSloganTextColor(int color) { return this; }
        public Builder setSloganTextSizeDp(int size) { return this; }
        public Builder setSloganOffsetY(int offset) { return this; }
        public Builder setNumberColor(int color) { return this; }
        public Builder setNumberSizeDp(int size) { return this; }
        public Builder setNumberLayoutGravity(int gravity) { return this; }
        public Builder setNumFieldOffsetY(int offset) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnTextColor(int color) { return this; }
        public Builder setLogBtnTextSizeDp(int size) { return this; }
        public Builder setLogBtnHeight(int height) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int margin) { return this; }
        public Builder setLogBtnOffsetY(int offset) { return this; }
        public Builder setLogBtnBackgroundPath(String drawableName) { return this; }
        public Builder setSwitchAccText(String text) { return this; }
        public Builder setSwitchAccTextColor(int color) { return this; }
        public Builder setSwitchAccTextSizeDp(int size) { return this; }
        public Builder setSwitchOffsetY(int offset) { return this; }
        public Builder setPrivacyBefore(String text) { return this; }
        public Builder setPrivacyEnd(String text) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int linkColor) { return this; }
        public Builder setPrivacyTextSizeDp(int size) { return this; }
        public Builder setPrivacyMargin(int margin) { return this; }
        public Builder setPrivacyOffsetY_B(int offset) { return this; }
        public Builder setProtocolGravity(int gravity) { return this; }
        public Builder setDialogCenterm(boolean center) { return this; }
        public Builder setDialogWidth(int width) { return this; }
        public Builder setDialogHeight(int height) { return this; }
        public Builder setDialogOffsetY(int offset) { return this; }
        public Builder setDialogAlpha(float alpha) { return this; }
        public Builder setTapAuthPageMaskClosePage(boolean close) { return this; }

        /**
         * create makes a new config with no fields, so nothing set on this builder reaches
         * PhoneNumberAuthHelper.setAuthUIConfig, which ignores its argument anyway; the real SDK's
         * builder carries each setting into the config it creates.
         */
        public AuthUIConfig create() { return new AuthUIConfig(); }
    }
}
