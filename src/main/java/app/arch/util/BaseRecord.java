package app.arch.util;

/**
 * 基础记录
 */
public abstract class BaseRecord {
}
