/*
 * Turns the JSON text of the game configuration into a GameConfig, or gives null when the text
 * can't be used.
 */
package com.belnedor.vgame.sdk.data;

import com.belnedor.vgame.sdk.model.GameConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GameConfigParser {

    /**
     * 解析服务器返回的游戏配置，无法解析时返回 null
     */
    public static GameConfig parse(String json) {
        try {
            // All six keys are required: a missing key, a wrong type or text that isn't JSON
            // throws JSONException, so callers must handle a null result.
            JSONObject config = new JSONObject(json);
            return new GameConfig(config.getBoolean("verticalScreen"),
                    config.getString("splashUrl"),
                    config.getString("giftUrl"),
                    config.getString("customerServiceUrl"),
                    config.getString("messageUrl"),
                    config.getString("personalCenterUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
