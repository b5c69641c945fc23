package com.dralatro.maker.publik.model;

/** An item that the editor's timeline shows as a range: its id, start and end in milliseconds. */
public interface ITimeLine extends ICommon {
}
