/*
 * Exposes one shared EmptyValue instance as an implicitly public static final constant.
 */
package app.arch.util;

/**
 * 常量持有者
 */
public interface ConstantsHolder {
    EmptyValue empty = new EmptyValue();
}
