package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;

import java.util.Map;

import org.json.JSONObject;

public class NetworkUtil {
    /** The exchange with the server failed: no answer, or one that is not the server's JSON. */
    public static final int NETWORK_ERROR = -1;

    public static String getServerUrl() {
        return GalvolinController.getInstance().getServerUrl();
    }

    /**
     * The request's parameters as JSON text, sent as one form field.
     */
    public static String encodeParams(Map<String, String> params) {
        return new JSONObject(params).toString();
    }

    public static String getCommonErrorMessage(int code) {
        switch (code) {
        case NETWORK_ERROR:
            return "网络连接失败，请稍后再试";
        case -101:
            return "登录已失效，请重新登录";
        case -102:
            return "请求参数错误";
        case -210:
            return "请填写真实姓名";
        case -211:
            return "身份证号码无效";
        default:
            return "未知错误（" + code + "）";
        }
    }
}
