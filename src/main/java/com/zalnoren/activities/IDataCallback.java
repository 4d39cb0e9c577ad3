package com.zalnoren.activities;

/**
 * Receives a loaded response: the request's key and the response body.
 */
public interface IDataCallback {

    void getData(String key, String data);
}
