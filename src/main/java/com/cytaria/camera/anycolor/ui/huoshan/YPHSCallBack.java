package com.cytaria.camera.anycolor.ui.huoshan;

/** The AI effect service's answer: the Base64 result, or a failure. */
public interface YPHSCallBack {
    void finish(String data);

    void error();
}
