/*
 * Holds the platform's fixed interface texts as constants: loading messages for requests and the
 * labels of the identity form.
 */
package com.galvolin.utils;

/**
 * The texts the platform shows.
 */
public class GalvolinString {
    public static final String network_loading_loading = "加载中...";
    public static final String network_loading_login = "正在登录...";
    public static final String identity_title = "实名认证";
    public static final String identity_name = "真实姓名";
    public static final String identity_code = "身份证号码";
    public static final String identity_submit = "提交";
}
