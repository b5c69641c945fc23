/*
 * Reports whether the screen uses English; AbsActivity implements it.
 */
package com.dralatro.maker.publik.base;

public interface ILanguage {

    boolean isEn();
}
