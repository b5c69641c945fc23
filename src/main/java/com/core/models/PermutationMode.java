/*
 * Enum of two arrangement modes, linear single column and combination.
 */
package com.core.models;

public enum PermutationMode {
    LINEAR_MODE, //线性单列模式
    COMBINATION_MODE, //组合模式
}
