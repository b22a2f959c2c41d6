/*
 * Read-only game configuration: the screen orientation plus the splash page and the four
 * float-menu page addresses.
 */
package com.belnedor.vgame.sdk.model;

/**
 * 服务器下发的游戏配置
 */
public class GameConfig {
    /**
     * When true, the game runs in portrait.
     */
    private boolean verticalScreen;
    private String splashUrl;
    private String giftUrl;
    private String customerServiceUrl;
    private String messageUrl;
    /**
     * Each URL is set once by the constructor and has no setter.
     */
    private String personalCenterUrl;

    public GameConfig(boolean verticalScreen, String splashUrl, String giftUrl, String customerServiceUrl,
                      String messageUrl, String personalCenterUrl) {
        this.verticalScreen = verticalScreen;
        this.splashUrl = splashUrl;
        this.giftUrl = giftUrl;
        this.customerServiceUrl = customerServiceUrl;
        this.messageUrl = messageUrl;
        this.personalCenterUrl = personalCenterUrl;
    }

    public boolean isVerticalScreen() {
        return verticalScreen;
    }

    public String getSplashUrl() {
        return splashUrl;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getCustomerServiceUrl() {
        return customerServiceUrl;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public String getPersonalCenterUrl() {
        return personalCenterUrl;
    }
}
