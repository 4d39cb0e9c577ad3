package com.zalnoren.data;

/**
 * The row fields shared by a full event and a favorite-list event.
 */
public interface IEventRow {

    String getAppId();

    String getDate();

    int getId();

    String getLocation();

    String getName();

    void setAppId(String appId);

    void setDate(String date);

    void setId(int id);

    void setLocation(String location);

    void setName(String name);
}
