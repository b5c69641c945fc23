package app.arch.executor;

/**
 * 任务执行相关类的基类
 */
public abstract class TaskBase {
}
