package com.torvodor.app.insulinpens.models;

/**
 * An item that a pen binder shows.
 */
public interface PenModel {
}
