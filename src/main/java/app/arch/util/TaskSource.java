package app.arch.util;

import app.arch.source.SourceBase;

/**
 * 任务源标记接口
 */
public interface TaskSource extends SourceBase {}
