package com.dralatro.maker.publik.utils;

/** Hands the edit-wide parameters to the panels. */
public interface IParamHandler {
    IParamData getParamData();
}
