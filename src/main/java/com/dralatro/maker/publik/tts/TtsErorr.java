/*
 * Translates the synthesis error codes reported through TtsCallback into Chinese messages.
 */
package com.dralatro.maker.publik.tts;

import java.util.HashMap;
import java.util.Map;

public class TtsErorr {
    static Map<Integer, String> map = new HashMap();

    static {
        map.put(0, "成功");
        map.put(140002, "文本非法");
        map.put(140008, "鉴权失败，无法继续使用SDK");
        map.put(144300, "文本错误");
        map.put(141006, "网络较差");
        map.put(141004, "网络错误");
        map.put(140905, "本地开始合成失败");
        map.put(140017, "超时退出");
        map.put(140016, "合成失败");
        map.put(140014, "合成器初始化失败");
        // Code 40 is the one TtsBasic reports itself when the final audio chunk is 40 bytes.
        map.put(40, "合成错误");
    }

    /**
     * Returns null for any code not listed in the map.
     */
    public static String getErorrStr(int erorr) {
        return map.get(erorr);
    }
}
