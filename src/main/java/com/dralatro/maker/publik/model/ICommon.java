package com.dralatro.maker.publik.model;

/** An item laid on the timeline: its id and its range in milliseconds. */
public interface ICommon {
    int getId();

    long getStart();

    long getEnd();
}
