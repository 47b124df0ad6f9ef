package com.torvodor.app.insulinpens.models;

/**
 * A pen shown in the pen list.
 */
public interface InsulinPenModel extends PenModel {
}
