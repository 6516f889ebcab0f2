/*
 * View callbacks with start and stop, error and updateError messages, and JSONObject results for
 * getCarData, calculation, updateCar, checkCar, delCar, clearCar and saveCar. Only getCarData,
 * calculation and saveCar may throw JSONException; the other four cannot throw it.
 */
package com.lorroria.internet.iview;

import org.json.JSONException;
import org.json.JSONObject;

public interface ShoppingCarView {
    void start();
    void stop();
    void error(String msg);
    void updateError(String msg);
    void getCarData(JSONObject object) throws JSONException;
    void calculation(JSONObject object) throws JSONException;
    void updateCar(JSONObject object);
    void checkCar(JSONObject object);
    void delCar(JSONObject object);
    void clearCar(JSONObject object);
    void saveCar(JSONObject object) throws JSONException;
}
