package app.media4;

import com.core.models.internal.EffectDescriptor;

import java.util.ArrayList;

/**
 * 特效分段策略接口。
 */
public interface EffectSegmenter {

    /**
     * 根据特效配置生成视频片段。
     *
     * @param startTime 特效开始时间
     * @param endTime 特效结束时间
     * @param effectType 特效配置
     * @return 生成的视频片段列表
     */
    ArrayList segment(float startTime, float endTime, EffectDescriptor effectType);

}
